/*
 * Gathers bitmap storage and decoding helpers in one stateless object. Bitmaps are compressed into
 * an images folder under the app's private files directory, read back from paths or content Uris
 * with down-sampling and EXIF rotation, cropped, scaled or overlaid, and exported to the shared
 * gallery. Most writers build a name from imageDirectory(), which creates the folder on demand,
 * plus a millisecond timestamp, then delegate to saveBitmap or saveBitmapAsUri. Uri readers open
 * the content resolver several times: once for bounds, once for pixels and once for EXIF
 * orientation. Some helpers recycle the bitmap they receive, so callers must not reuse it
 * afterwards.
 */
package app.account

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.media.session.a_2
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.net.toUri
import app.util.getBooleanPref
import app.util.getFileUri
import app.util.isWatermarkEnabled
import app.util.unboxOrFalse
import coil.target.Target
import androidx.core.graphics.drawable.toBitmap
import crop.CropTransform
import coil.request.ImageRequest
import imaging.UriBitmapUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import coil.Coil
import logging.AppLogger
import imaging.UriResolver
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.SaveImageResult
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.math.max

/**
 * Holds no fields; every method fetches the application instance and directories afresh on each
 * call.
 */
object ImageUtils {
    // ───── Core I/O ─────

    fun saveBitmap(bitmap: Bitmap, filePath: String, format: Bitmap.CompressFormat): String? {
        try {
            // Quality 90 applies to lossy formats such as JPEG; PNG encoding ignores it. use
            // closes the stream even when compress throws.
            FileOutputStream(filePath).use { out -> bitmap.compress(format, 90, out) }
        } catch (e: IOException) {
            e.printStackTrace()
            // Null means opening or writing the file raised an IOException; wrappers such as
            // saveTempBitmap pass it straight through.
            return null
        }
        return filePath
    }

    /**
     * Returns the written path or null. The name carries the current time and the caller's suffix,
     * so saves made in different milliseconds land in different files.
     */
    fun saveTempBitmap(
        bitmap: Bitmap,
        fileNameSuffix: String = "",
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    ): String? {
        val ext = extensionFor(compressFormat)
        // imageDirectory() already ends in a slash. With an empty suffix and JPEG the name becomes
        // temp_<millis>_.jpg, keeping the underscore before the missing suffix.
        val path = "${imageDirectory()}temp_${System.currentTimeMillis()}_$fileNameSuffix$ext"
        return saveBitmap(bitmap, path, compressFormat)
    }

    /**
     * Uses the same naming as saveTempBitmap but returns a file Uri through saveBitmapAsUri;
     * downloadImage relies on this to hand back a Uri.
     */
    fun saveTempUri(
        bitmap: Bitmap,
        fileNameSuffix: String = "",
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    ): Uri? {
        val ext = extensionFor(compressFormat)
        val path = "${imageDirectory()}temp_${System.currentTimeMillis()}_$fileNameSuffix$ext"
        return saveBitmapAsUri(bitmap, path, compressFormat)
    }

    /**
     * Writes exactly as saveBitmap does, then converts the path into a Uri. Returns null when
     * opening or writing the stream throws.
     */
    fun saveBitmapAsUri(bitmap: Bitmap, filePath: String, compressFormat: Bitmap.CompressFormat): Uri? {
        try {
            FileOutputStream(filePath).use { out ->
                bitmap.compress(compressFormat, 90, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        // A file Uri, as Uri.fromFile gives elsewhere, so a content resolver can open it.
        return File(filePath).toUri()
    }

    /**
     * Fixed name, so tempImagePath, tempImageFile and loadTempBitmap all share one file that each
     * new write replaces.
     */
    fun tempImagePath(): String =
        "${imageDirectory()}$IXVELIO_TEMP_IMG_PATH"

    @JvmStatic
    fun tempImageFile(): File =
        File(tempImagePath())

    /**
     * Uses its own fixed name, so a large and a regular temp image can exist side by side.
     */
    @JvmStatic
    fun largeTempImagePath(): String =
        "${imageDirectory()}$IXVELIO_TEMP_LARGE_IMG_PATH"

    /**
     * Always points at the same temp_assistant.jpg file, so each write replaces the previous one.
     */
    fun tempAssistantFile(): File =
        File(
            "${imageDirectory()}${"temp_assistant"}${
                extensionFor(Bitmap.CompressFormat.JPEG)
            }"
        )

    /**
     * Only names the file; nothing exists on disk until a caller writes to it. There is no suffix,
     * so the name is temp_<millis>.jpg.
     */
    @JvmStatic
    fun newTempFile(): File =
        File(
            "${imageDirectory()}temp_${System.currentTimeMillis()}${
                extensionFor(Bitmap.CompressFormat.JPEG)
            }"
        )

    /**
     * Returns the path with a trailing slash so callers can append a file name directly.
     */
    fun imageDirectory(): String {
        val dir = IxveLioApplication.getInstance().filesDir.absolutePath + "/images/"
        val folder = File(dir)
        // mkdir creates only the images level; filesDir itself is provided by the platform.
        if (!folder.exists()) folder.mkdir()
        return dir
    }

    // ───── Save & Crop ─────

    fun loadTempBitmap(): Bitmap =
        decodeFile(tempImagePath())

    /**
     * Renders the bitmap into a new targetWidth×targetHeight bitmap with centre-crop scaling, then
     * applies the optional transform around the target centre. The input is recycled, so only the
     * returned bitmap may be used afterwards.
     */
    fun cropToFit(bitmap: Bitmap, targetWidth: Int, targetHeight: Int, transform: CropTransform?): Bitmap {
        val iw = bitmap.width.toFloat()
        val ih = bitmap.height.toFloat()
        val tw = targetWidth.toFloat()
        val th = targetHeight.toFloat()

        // The larger ratio makes the image cover the whole target. For example, a 1000×500 image
        // into 300×300 gives max(0.3, 0.6) = 0.6, scaling it to 600×300.
        val scale = maxOf(tw / iw, th / ih)
        val baseMatrix = Matrix().apply {
            postScale(scale, scale)
            // Centres the scaled image. In the example the x offset is (300 − 600) / 2 = −150,
            // cutting 150 px from each side.
            postTranslate((tw - iw * scale) / 2f, (th - ih * scale) / 2f)
        }
        if (transform != null) {
            // Extra zoom and rotation pivot on the target centre, so they do not shift the framed
            // area sideways.
            baseMatrix.postScale(transform.scale, transform.scale, tw / 2f, th / 2f)
            baseMatrix.postRotate(transform.rotation, tw / 2f, th / 2f)
            // Offsets become pixels through sc = scale × source width / transform.ratio. For
            // example, 0.6 × 1000 / 1 = 600, so an offsetX of 0.1 moves the image 60 px.
            val sc = scale * bitmap.width / transform.ratio
            baseMatrix.postTranslate(transform.offsetX * sc, transform.offsetY * sc)
        }

        // Falls back to ARGB_8888 because Bitmap.getConfig can return null for configs outside the
        // public enum.
        val cropped = createBitmap(targetWidth, targetHeight,
            bitmap.config ?: Bitmap.Config.ARGB_8888)
        Canvas(cropped).drawBitmap(bitmap, baseMatrix, null)
        // The source is recycled here; passing a bitmap that is still displayed or used elsewhere
        // will break that use.
        bitmap.recycle()
        return cropped
    }

    // ───── Raw Byte Saving ─────

    fun saveBase64File(content: String, fileName: String): File {
        // Malformed Base64 makes decode throw IllegalArgumentException, which propagates to the
        // caller.
        val bytes = Base64.decode(content, Base64.DEFAULT)
        // Writes the decoded bytes as they are, without re-encoding, and overwrites any file with
        // that name.
        FileOutputStream(imageDirectory() + fileName).use { it.write(bytes) }
        return File(imageDirectory() + fileName)
    }

    /**
     * A write failure is only printed and the File is still returned, so the file's existence or
     * length is the only sign of success.
     */
    fun saveAsPng(bitmap: Bitmap, fileName: String): File {
        val path = imageDirectory() + fileName
        try {
            FileOutputStream(path).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return File(path)
    }

    // ───── Decode ─────

    fun decodeFile(path: String): Bitmap {
        // A missing path throws FileNotFoundException. The stream is closed inside also before !!
        // runs, so an undecodable file ends in a NullPointerException with the stream already
        // closed.
        val stream = FileInputStream(path)
        return BitmapFactory.decodeStream(stream).also { stream.close() }!!
    }

    /**
     * Decodes at a power-of-two reduced size, then applies EXIF rotation, and returns null when
     * decoding fails.
     */
    fun decodeSampledUri(uri: Uri, maxSize: Int): Bitmap? {
        val context = IxveLioApplication.getInstance()
        var stream: InputStream? = context.contentResolver.openInputStream(uri)

        // First pass reads only the bounds to pick a power-of-two sample size
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeStream(stream, null, options)
        val (height, width) = options.outHeight to options.outWidth

        // Example: 4000×3000 with maxSize 1024 gives halves 1500 and 2000. At sample 1 both are ≥
        // 1024, so it doubles to 2; then 1500 / 2 = 750 stops the loop. The decode comes out near
        // 2000×1500, so the result is not capped at maxSize.
        var inSampleSize = 1
        if (height > maxSize || width > maxSize) {
            val halfH = height / 2
            val halfW = width / 2
            while ((halfH / inSampleSize) >= maxSize && (halfW / inSampleSize) >= maxSize) {
                inSampleSize *= 2
            }
        }

        // The bounds pass consumes the stream, so it is closed and a fresh one opened for the
        // pixel decode.
        stream?.close()
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false

        stream = context.contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(stream, null, options)
        stream?.close()
        if (bitmap != null) {
            val rotation = readExifRotation(uri)
            if (rotation != 0) {
                val w = bitmap.width
                val h = bitmap.height
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                // A 90 or 270 degree matrix swaps the output's width and height; filter true
                // smooths the resampling.
                return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
            }
            return bitmap
        }
        return null
    }

    /**
     * Maps only the three pure rotation orientations. Mirrored or absent tags give 0, as does a
     * Uri the resolver cannot open.
     */
    @Throws(IOException::class)
    fun readExifRotation(uri: Uri): Int {
        val stream = IxveLioApplication.getInstance().contentResolver.openInputStream(uri)
            ?: return 0
        return stream.use {
            // The default of 0 for a missing tag falls into the else branch.
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    }

    /**
     * Only PNG is told apart; every other format maps to .jpg.
     */
    fun extensionFor(format: Bitmap.CompressFormat): String =
        if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"

    // ───── Gallery Save ─────

    fun saveToGallery(
        bitmap: Bitmap,
        folderName: String = IxveLioApplication.getInstance()
            .getString(R.string.folder_name),
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        addWatermark: Boolean =
            AppConfigProvider.getConfig().enableWaterMark.unboxOrFalse() &&
                AppConfigProvider.isWatermarkAvailable() &&
                isWatermarkEnabled() &&
                !getBooleanPref(
                    IxveLioApplication.getInstance(),
                    "disable_watermark_by_watch_ads",
                    false
                ),
    ): SaveImageResult? {
        // By default addWatermark requires the config flag, watermark availability, the user
        // setting and a false disable_watermark_by_watch_ads preference. The result's uri is the
        // saved image; sourceUri is an unstamped private copy when one was made, otherwise the
        // same uri.
        val context = IxveLioApplication.getInstance()

        var nonWatermarkUri: Uri? = null
        val output: Bitmap
        if (addWatermark) {
            // Saves the clean image to a fixed file before stamping, so it can be exposed as
            // sourceUri; each watermarked save overwrites that file. If this save fails, sourceUri
            // falls back to the gallery uri.
            nonWatermarkUri = saveBitmap(
                bitmap,
                "${imageDirectory()}snap_edit_temp_non_water_mark.jpg",
                compressFormat
            )?.let { Uri.fromFile(File(it)) }
            // Canvas can only draw into a mutable bitmap, so the stamp goes onto a mutable copy
            // and the caller's bitmap stays untouched.
            output = bitmap.copy(
                bitmap.config ?: Bitmap.Config.ARGB_8888,
                true
            )
            val canvas = Canvas(output)
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.watermark_xyz
            ) as Drawable
            val metrics = context.resources.displayMetrics
            val screenWidth = metrics.widthPixels
            // Each mark size below is multiplied by image width over screen width, keeping the
            // mark's share of the image. For example, a 3000 px image on a 1080 px screen gives
            // about 2.78.
            val scale = canvas.width.toFloat() / screenWidth
            val h = a_2.n(context, 20f) * scale
            val w = a_2.n(context, 88f) * scale
            val margin = a_2.n(context, 8f) * scale
            // Sets 70% opacity: 255 × 0.7 = 178.5, truncated to 178.
            drawable.alpha = (255 * 0.7).toInt()
            // Moves the origin to the bottom-left corner, inset by margin, so bounds starting at
            // 0,0 place the mark there.
            canvas.translate(margin, canvas.height - h - margin)
            drawable.setBounds(0, 0, w.toInt(), h.toInt())
            drawable.draw(canvas)
        } else {
            output = bitmap
        }

        // Android 10 and later write through MediaStore with RELATIVE_PATH; older versions write a
        // file under external storage and then register it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = buildImageContentValues(compressFormat).apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folderName")
                // IS_PENDING keeps the row hidden from other apps until the bytes are written; it
                // is cleared after a successful write.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }
            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
            )
            if (uri != null) {
                val saved = try {
                    // A null output stream counts as failure through ?: false.
                    context.contentResolver.openOutputStream(uri)?.use { out: OutputStream ->
                        output.compress(compressFormat, 90, out)
                    } ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!saved) {
                    // Removes the pending row so a failed write leaves no empty gallery entry.
                    context.contentResolver.delete(uri, null, null)
                    // Only the stamped copy is recycled. Without a watermark, output is the
                    // caller's own bitmap and must stay valid.
                    if (addWatermark) output.recycle()
                    return null
                }
                values.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(uri, values, null, null)
                if (addWatermark) output.recycle()
                return SaveImageResult(
                    uri = uri,
                    sourceUri = nonWatermarkUri ?: uri
                )
            }
            if (addWatermark) output.recycle()
            return null
        }

        // Legacy path: a folder named folderName at the root of external storage, with the file
        // named by the current millis.
        val fullPath = Environment.getExternalStorageDirectory().toString() +
            File.separator + folderName
        val dir = File(fullPath)
        if (!dir.exists()) dir.mkdirs()

        val fileName = System.currentTimeMillis().toString() +
            extensionFor(compressFormat)
        try {
            val file = File(dir, fileName)
            val out: OutputStream = FileOutputStream(file)
            val written = try {
                // compress returning false is treated like an exception: the partial file is
                // deleted and null returned.
                out.use { output.compress(compressFormat, 90, it) }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!written) {
                file.delete()
                if (addWatermark) output.recycle()
                return null
            }
            // Records the file in MediaStore by its DATA path so gallery apps can list it.
            if (file.absolutePath != null) {
                val values = buildImageContentValues(compressFormat).apply {
                    put(MediaStore.Images.Media.DATA, file.absolutePath)
                }
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            }
            if (addWatermark) output.recycle()
            // The returned uri comes from getFileUri on the file, not from the MediaStore row
            // inserted above.
            val fileUri = getFileUri(context, file)
            return SaveImageResult(
                uri = fileUri,
                sourceUri = nonWatermarkUri ?: fileUri
            )
        } catch (e: IOException) {
            // A failure to create or open the file is logged under the LogService tag, and the
            // method falls through to return null.
            val logger = AppLogger.Default
            logger.tag("LogService")
            logger.d(e, "Unable to create new file ")
        }
        return null
    }

    /**
     * DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division by 1000
     * on the first only.
     */
    fun buildImageContentValues(format: Bitmap.CompressFormat): ContentValues {
        val mime = if (format == Bitmap.CompressFormat.PNG)
            "image/png" else "image/jpeg"
        return ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, mime)
            put(MediaStore.Images.Media.DATE_ADDED,
                System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN,
                System.currentTimeMillis())
        }
    }

    /**
     * With a null suffix, createTempFile appends .tmp after a generated unique part. If
     * getExternalFilesDir returns null, the system temp directory is used instead.
     */
    fun createCameraTempFile(): File {
        val file = File.createTempFile(
            "snap_edit_camera",
            null,
            IxveLioApplication.getInstance()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        file.absolutePath
        return file
    }

    // ───── Face / URI ─────

    fun loadFaceResultFromUri(uri: Uri): Pair<Int, Int> =
        UriBitmapUtils.decodeFaceResult(IxveLioApplication.getInstance(), uri)

    /**
     * Wraps the path as a file Uri so both entry points share one decoder.
     */
    fun loadFaceResultFromPath(filePath: String): Pair<Int, Int> =
        loadFaceResultFromUri(Uri.fromFile(File(filePath)))

    /**
     * A null uri returns null without touching the resolver.
     */
    suspend fun prepareUri(uri: Uri?): Bitmap? =
        uri?.let { UriResolver.loadBitmap(IxveLioApplication.getInstance(), it) }

    /**
     * Suspends until the download callback fires. A loaded image is saved as a temp file and its Uri
     * returned. A failed download resumes with null rather than
     * throwing.
     */
    suspend fun downloadImage(url: String): Uri? =
        suspendCancellableCoroutine<Uri?> { continuation ->
            val context = IxveLioApplication.getInstance()
            // Coil delivers the result through a custom Target; the drawable is turned into a
            // bitmap and written with saveTempUri.
            val request = ImageRequest.Builder(context).apply {
                data(url)
                target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        // The write happens inside the callback, so the continuation resumes only
                        // once the file exists, or with null if saveTempUri failed.
                        continuation.resume(saveTempUri(result.toBitmap()))
                    }
                    override fun onError(error: Drawable?) {
                        continuation.resume(null)
                    }
                })
            }.build()
            // enqueue returns at once; the coroutine stays suspended until one of the target
            // callbacks resumes it.
            Coil.imageLoader(IxveLioApplication.getInstance()).enqueue(request)
        }

    /**
     * Draws the overlay over the base from the top-left, fitted so its longer side is at most the
     * base's longer side. For example, a 1200×800 base with a 2000×1000 overlay draws a 1200×600
     * overlay. Neither input is recycled.
     */
    fun overlayBitmap(bitmap: Bitmap, overlay: Bitmap): Bitmap {
        val scaled = scaleBitmapToFit(overlay, max(bitmap.width, bitmap.height))
            ?: return bitmap
        val result = createBitmap(bitmap.width, bitmap.height,
            UriBitmapUtils.configOf(bitmap))
        val paint = Paint()
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.drawBitmap(scaled, 0f, 0f, paint)
        return result
    }

    /**
     * Only shrinks: when maxSize exceeds the longer side the original size is kept. For example,
     * 3000×2000 with maxSize 1000 has aspect 1.5 and becomes 1000×666 after truncation; square
     * images take the else branch.
     */
    fun scaleBitmapToFit(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        if (bitmap == null) return null
        val (width, height) = bitmap.width to bitmap.height
        val aspectRatio = width.toFloat() / height
        var newWidth = width
        var newHeight = height
        if (aspectRatio > 1f) {
            if (maxSize <= width) newWidth = maxSize
            newHeight = (newWidth / aspectRatio).toInt()
        } else {
            if (maxSize <= height) newHeight = maxSize
            newWidth = (newHeight * aspectRatio).toInt()
        }
        return bitmap.scale(newWidth, newHeight)
    }

    // ───── URI to File ─────

    @JvmStatic
    fun compressUriToFile(
        uri: Uri,
        maxSize: Int,
        file: File,
        compressFormat: Bitmap.CompressFormat,
        highQuality: Boolean
    ): Boolean {
        // Decodes the Uri at full size, fits it to maxSize, applies EXIF rotation and flattens
        // transparent PNGs onto white when the target format is not PNG. It then writes to file,
        // returning false when the Uri cannot be opened.
        val context = IxveLioApplication.getInstance()
        val stream = context.contentResolver.openInputStream(uri)
            ?: return false

        val rotation = readExifRotation(uri)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val boundsStream = context.contentResolver.openInputStream(uri)
        boundsStream?.use { BitmapFactory.decodeStream(it, null, options) }

        val (width, height) = options.outWidth to options.outHeight
        // Uses the same fit rule as scaleBitmapToFit, worked from header bounds. For example,
        // 4032×3024 with maxSize 2048 has aspect about 1.333 and becomes 2048×1536.
        val aspectRatio = width.toFloat() / height
        var newWidth = width
        var newHeight = height
        if (aspectRatio > 1f) {
            if (maxSize <= width) newWidth = maxSize
            newHeight = (newWidth / aspectRatio).toInt()
        } else {
            if (maxSize <= height) newHeight = maxSize
            newWidth = (newHeight * aspectRatio).toInt()
        }

        // The stream opened first is used only for this full decode; the bounds pass used a stream
        // of its own.
        var bitmap: Bitmap? = stream.use { BitmapFactory.decodeStream(it) }
        if (bitmap != null) {
            bitmap = bitmap.scale(newWidth, newHeight)
        }

        if (rotation != 0 && bitmap != null) {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            // Rotates at the scaled size, so at 90 or 270 degrees the saved image has width and
            // height swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                newWidth, newHeight, matrix, true)
        }

        // getType gives the MIME type and MimeTypeMap turns it into an extension such as png; a
        // null or unknown type yields null.
        val mimeType = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(
                context.contentResolver.getType(uri)
            )
        // Transparent PNGs get a white background when saved in a format without alpha
        val needsWhiteBackground = mimeType == "png" &&
            bitmap?.hasAlpha().unboxOrFalse() && compressFormat != Bitmap.CompressFormat.PNG

        if (needsWhiteBackground && bitmap != null) {
            val whiteBitmap = createBitmap(
                bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
            )
            whiteBitmap.eraseColor(Color.WHITE)
            Canvas(whiteBitmap).drawBitmap(bitmap, 0f, 0f, null)
            bitmap = whiteBitmap
        }

        // Quality is 80 when highQuality is true and 100 otherwise; PNG ignores the value.
        val written = bitmap?.let { b ->
            FileOutputStream(file).use { out ->
                b.compress(
                    compressFormat,
                    if (highQuality) 80 else 100,
                    out
                )
            }
        }
        // Recycles the last bitmap after writing; earlier intermediates are left to the garbage
        // collector.
        bitmap?.recycle()
        return written.unboxOrFalse()
    }

    /**
     * Always writes JPEG with highQuality true, which means quality 80.
     */
    fun copyUriToFile(uri: Uri, maxSize: Int, file: File): Boolean {
        return compressUriToFile(uri, maxSize, file,
            Bitmap.CompressFormat.JPEG, true)
    }

    fun saveUriAsJpeg(uri: Uri, maxSize: Int, file: File) {
        // Unlike compressUriToFile, this bounds the sum of width and height and centre-crops to
        // multiples of 64 before rotating. Output is always JPEG at quality 80.
        val context = IxveLioApplication.getInstance()
        val stream = context.contentResolver.openInputStream(uri)
            ?: return

        val rotation = readExifRotation(uri)
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }

        var (width, height) = options.outWidth to options.outHeight
        val aspectRatio = width.toFloat() / height
        // A null decode throws here, because the result is assigned to a non-null Bitmap.
        var bitmap: Bitmap = stream.use { BitmapFactory.decodeStream(it) }

        // Example: 4000×3000 with maxSize 2048 has aspect 1.333, so height = 2048 / 2.333 = 877
        // and width = 1.333 × 877 = 1169, a sum just under maxSize.
        if (width + height > maxSize) {
            height = (maxSize / (1f + aspectRatio)).toInt()
            width = (aspectRatio * height).toInt()
            bitmap = bitmap.scale(width, height)
        }

        // Center-crop to dimensions divisible by 64
        if ((width % 64 != 0 || height % 64 != 0) && width >= 64 && height >= 64) {
            // Continuing the example, 1169×877 crops to 1152×832, offset by 8 and 22 px to stay
            // centred. Sides under 64 px skip the crop, since the cropped size would be zero.
            val cropWidth = (width / 64) * 64
            val cropHeight = (height / 64) * 64
            val x = (width - cropWidth) / 2
            val y = (height - cropHeight) / 2
            bitmap = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight)
        }

        if (rotation != 0) {
            val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true)
        }

        val mimeType = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(
                context.contentResolver.getType(uri)
            )
        // No target-format check is needed here because the output is always JPEG, which has no
        // alpha.
        if (mimeType == "png"
            && bitmap.hasAlpha()
        ) {
            val whiteBitmap = createBitmap(
                bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
            )
            whiteBitmap.eraseColor(Color.WHITE)
            Canvas(whiteBitmap).drawBitmap(bitmap, 0f, 0f, null)
            bitmap = whiteBitmap
        }

        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG,
                80, it)
        }
        bitmap.recycle()
    }

    fun drawFacesAndSave(
        swappedBitmap: Bitmap,
        faces: List<Pair<Bitmap?, List<Number>>>,
        scale: Int
    ): String {
        // Draws each non-null face onto swappedBitmap at its box times scale and saves it as a
        // JPEG named Temp_image<millis> with no extension. It then recycles swappedBitmap and
        // returns the path even if the save failed.
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        // Canvas requires a mutable bitmap; an immutable swappedBitmap makes this throw
        // IllegalStateException.
        val canvas = Canvas(swappedBitmap)

        faces.filter { it.first != null }.forEach { face ->
            val faceBitmap = face.first?.let {
                // Each list is read as x, y, width, height and must hold at least four values. For
                // example, [10, 20, 50, 60] with scale 2 draws a 100×120 face at (20, 40).
                val (_, _, w, h) = face.second
                it.scale(w.toInt() * scale, h.toInt() * scale)
            }
            val (x, y) = face.second
            canvas.drawBitmap(
                faceBitmap!!,
                x.toInt() * scale.toFloat(),
                y.toInt() * scale.toFloat(),
                paint
            )
        }

        // No extension is appended, unlike the other temp names.
        val tempPath = imageDirectory() + "Temp_image" +
            System.currentTimeMillis()
        saveBitmap(swappedBitmap, tempPath, Bitmap.CompressFormat.JPEG)
        swappedBitmap.recycle()
        return tempPath
    }

    fun copyUriToTempFile(uri: Uri, maxSize: Int): Uri? {
        val tempFile = newTempFile()
        return try {
            // takeIf turns a false copy result into null, which checkNotNull raises as
            // IllegalStateException. This, and any other exception from the copy, is logged and
            // yields null.
            checkNotNull(copyUriToFile(uri, maxSize, tempFile).takeIf { it }) {
                "Cannot copy uri: $uri"
            }
            tempFile.toUri()
        } catch (e: Exception) {
            AppLogger.Default.e(e)
            null
        }
    }

    fun compositeOverlay(
        path: String,
        targetBitmap: Bitmap,
        overlayBounds: ArrayList<Number>,
        scale: Int,
        targetWidth: Int,
        targetHeight: Int
    ): String {
        // Crops overlayBounds (x, y, width, height, each times scale) out of the image at path and
        // stretches it to the target size. It then draws targetBitmap on top at the origin, saves
        // an extension-less JPEG and returns the path.
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        val sourceBitmap = decodeFile(path)
        // Bounds reaching outside the source make createBitmap throw IllegalArgumentException.
        val cropped = Bitmap.createBitmap(
            sourceBitmap,
            overlayBounds[0].toInt() * scale,
            overlayBounds[1].toInt() * scale,
            overlayBounds[2].toInt() * scale,
            overlayBounds[3].toInt() * scale,
            null,
            false
        )
        // Copying to a mutable ARGB_8888 bitmap gives Canvas a drawable target, since the scaled
        // bitmap may be immutable.
        val scaled = cropped.scale(targetWidth, targetHeight)
            .copy(Bitmap.Config.ARGB_8888, true)
        Canvas(scaled).drawBitmap(targetBitmap, 0f, 0f, paint)

        val tempPath = imageDirectory() + "Temp_image" +
            System.currentTimeMillis()
        saveBitmap(scaled, tempPath, Bitmap.CompressFormat.JPEG)
        scaled.recycle()
        // targetBitmap is not recycled; the caller keeps ownership of it.
        sourceBitmap.recycle()
        return tempPath
    }

    /** Saves [bitmap] as [format] in [directory] under a new temp name ending in [index]; its path, or null. */
    fun saveBitmapToTempFile(directory: String, bitmap: Bitmap, format: Bitmap.CompressFormat, index: Int): String? =
        saveBitmap(bitmap, "${directory}temp_${System.currentTimeMillis()}_$index${extensionFor(format)}", format)
}

/**
 * Fixed file names that largeTempImagePath and tempImagePath append to imageDirectory().
 */
const val IXVELIO_TEMP_LARGE_IMG_PATH = "snap_edit_temp_large.jpg"
const val IXVELIO_TEMP_IMG_PATH = "snap_edit_temp.jpg"
