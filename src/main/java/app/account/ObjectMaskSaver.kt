/*
 * Cuts the masked object out of sourceBitmap, lays it over the large temp image, adds an optional
 * overlay and saves the result as a JPEG temp file, returning its Uri. The bounds of the temp
 * image are read first to size the output. The full image is then decoded and scaled, and all
 * layers are composited on one canvas before writing. A missing source, original or written file
 * gives null.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import app.erase.ImageQuality
import logging.AppLog
import java.io.File
import kotlin.math.min

class ObjectMaskSaver(
    val repository: EraseRepository,
    val sourceBitmap: Bitmap?,
    val maskPoints: List<String>,
    val priority: ImageQuality,
    val overlayBitmap: Bitmap?,
) {
    fun save(): Uri? {
        // Only HIGH quality caps the size; every other quality keeps full resolution.
        val maxSize = if (priority == ImageQuality.HIGH) priority.value else Int.MAX_VALUE

        // Decodes the bounds only, so no pixel memory is spent on the size check.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(ImageUtils.largeTempImagePath(), options)

        val originalHeight = options.outHeight
        val originalWidth = options.outWidth
        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()

        // The longer side is capped at maxSize and the other side keeps the ratio. Example:
        // 4000x3000 with maxSize 2048 gives 2048x1536; 3000x4000 gives 1536x2048.
        val (targetWidth, targetHeight) = when {
            aspectRatio > 1 -> {
                val width = min(originalWidth, maxSize)
                val height = (width / aspectRatio).toInt()
                width to height
            }

            else -> {
                val height = min(originalHeight, maxSize)
                val width = (height * aspectRatio).toInt()
                width to height
            }
        }

        val largeOriginal = ImageUtils.decodeFile(ImageUtils.largeTempImagePath())
        val scaledOriginal = ImageUtils.scaleBitmapToFit(largeOriginal, maxSize)

        var resultBitmap: Bitmap? = null
        if (scaledOriginal != null) {
            sourceBitmap?.let { source ->
                val mutableSource = source.copy(Bitmap.Config.ARGB_8888, true)
                if (mutableSource != null) {
                    val scaled = Bitmap.createScaledBitmap(mutableSource, targetWidth, targetHeight, true)
                    if (scaled != null) {
                        resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(resultBitmap!!)

                        val paint = Paint()
                        canvas.drawBitmap(scaled, 0f, 0f, paint)
                        // DST_IN keeps the drawn source only where the mask has alpha, which cuts
                        // out the object; with no mask the whole source stays.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

                        val maskBitmap = repository.buildMask(targetWidth, targetHeight, maskPoints)
                        if (maskBitmap != null) {
                            canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
                        }
                        // DST_OVER draws the original behind the cutout, filling the area the mask
                        // cleared.
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

                        canvas.drawBitmap(scaledOriginal, 0f, 0f, paint)
                        // The overlay is scaled to the original's size and drawn on top with
                        // SRC_OVER; a scaling failure is logged and the overlay is skipped.
                        overlayBitmap?.let { bitmap ->
                            try {
                                Bitmap.createScaledBitmap(bitmap, scaledOriginal.width, scaledOriginal.height, true)
                            } catch (e: Exception) {
                                AppLog.logger.error(e)
                                null
                            }?.let { watermark ->
                                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                                canvas.drawBitmap(watermark, 0f, 0f, paint)
                            }
                        }
                    }
                }
            }
        }

        if (resultBitmap == null) return null

        AppLog.logger.tag("LogService")
        AppLog.logger.debug("RemoveObj: saveBitmapToTempFile: ${resultBitmap!!.width}x${resultBitmap!!.height}")
        return try {
            // A failed write is logged and gives null instead of throwing.
            ImageUtils.saveBitmapToTempFile(repository.tempPath, resultBitmap!!, Bitmap.CompressFormat.JPEG, 2)?.let { Uri.fromFile(File(it)) }
        } catch (e: Exception) {
            AppLog.logger.error(e)
            null
        }
    }
}
