package export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import app.account.ImageUtils
import app.removebg.flow.CutoutProcessor
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the tools write the pictures they export. */
class ExportRepository(val context: Context) {

    /**
     * The cut-out of the image at [imageUri] through the mask at [maskUri], with the object's box
     * (the mask's opaque pixels, the whole image when it has none), for a template. The face boxes
     * stay with the picked item. Throws when the image or the mask can't be read or the files can't
     * be written.
     */
    suspend fun exportRemovedImage(
        imageUri: Uri,
        maskUri: Uri,
        faceBoxes: List<Int>?,
        maskFaceBoxes: String?,
        assetUri: Uri?,
    ): RemovedImageData = withContext(Dispatchers.IO) {
        val image = decode(imageUri)
        val mask = Bitmap.createScaledBitmap(decode(maskUri), image.width, image.height, true)
        checkNotNull(CutoutProcessor(ImageUtils).cutOut(imageUri, image, mask, opaqueBounds(mask), assetUri)) {
            "Cannot export the cut-out of $imageUri"
        }
    }

    private fun decode(uri: Uri): Bitmap =
        checkNotNull(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }) {
            "Cannot read $uri"
        }

    /** The bounds of [mask]'s pixels that are not fully transparent; the whole mask when none is. */
    private fun opaqueBounds(mask: Bitmap): Rect {
        var left = mask.width
        var top = mask.height
        var right = 0
        var bottom = 0
        for (y in 0 until mask.height) {
            for (x in 0 until mask.width) {
                if (mask.getPixel(x, y) ushr 24 == 0) continue
                left = minOf(left, x)
                top = minOf(top, y)
                right = maxOf(right, x + 1)
                bottom = maxOf(bottom, y + 1)
            }
        }
        return if (right == 0) Rect(0, 0, mask.width, mask.height) else Rect(left, top, right, bottom)
    }
}
