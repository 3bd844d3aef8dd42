package app.erase

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.scale
import app.account.ImageUtils
import java.io.File

/** [bitmap] scaled to exactly [width] x [height]. */
internal fun ImageUtils.scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
    bitmap.scale(width, height)

/**
 * [bitmap] kept where [mask] (stretched to its size) is light and transparent where it is dark:
 * the pixels a brush mask (white strokes on black) marks.
 */
internal fun ImageUtils.applyMask(mask: Bitmap, bitmap: Bitmap): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val maskPixels = IntArray(width * height)
    mask.scale(width, height).getPixels(maskPixels, 0, width, 0, 0, width, height)
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    for (i in pixels.indices) {
        val m = maskPixels[i]
        val level = (Color.red(m) + Color.green(m) + Color.blue(m)) / 3 * Color.alpha(m) / 255
        pixels[i] = (pixels[i] and 0x00FFFFFF) or (Color.alpha(pixels[i]) * level / 255 shl 24)
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Saves the part of [bitmap] that [target] names as a PNG: the pixels [mask] marks (OBJECT) or the
 * rest (BACKGROUND); no mask keeps the whole image. The labels name the file. Null when there is no
 * bitmap or the file can't be written.
 */
internal fun ImageUtils.exportObjectMask(
    bitmap: Bitmap?,
    labels: List<String>,
    target: AutoSelectOptionUtils.UpdateTarget,
    mask: Bitmap?,
): Uri? {
    if (bitmap == null) return null
    val result = if (mask == null) {
        bitmap
    } else {
        val marked = applyMask(mask, bitmap)
        if (target == AutoSelectOptionUtils.UpdateTarget.OBJECT) {
            marked
        } else {
            val pixels = IntArray(bitmap.width * bitmap.height)
            val markedPixels = IntArray(pixels.size)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            marked.getPixels(markedPixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            for (i in pixels.indices) {
                val alpha = Color.alpha(pixels[i]) - Color.alpha(markedPixels[i])
                pixels[i] = (pixels[i] and 0x00FFFFFF) or (alpha shl 24)
            }
            Bitmap.createBitmap(pixels, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        }
    }
    val name = labels.joinToString("_").filter { it.isLetterOrDigit() || it == '_' }
    val path = saveTempBitmap(result, name, Bitmap.CompressFormat.PNG) ?: return null
    return Uri.fromFile(File(path))
}
