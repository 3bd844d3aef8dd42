package app.removebg.flow

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import app.account.ImageUtils
import geometry.BoxUtils
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Turns the backend's background removal of an uploaded photo into the files of a RemovedImageData. */
class CutoutProcessor(private val imageUtils: ImageUtils) {

    /**
     * Saves the mask, the cut-out of the whole photo at [inputUri] (the uploaded file), and the
     * cut-out and mask of the object's box, as PNGs. Null when the answer has no box or mask, or a
     * file can't be read or written.
     */
    suspend fun process(originUri: Uri, inputUri: Uri, response: RemoveBackgroundResponse): RemovedImageData? =
        withContext(Dispatchers.IO) {
            val box = response.box?.let { BoxUtils.toRect(it) } ?: return@withContext null
            val maskBytes = response.mask?.let { Base64.decode(it, Base64.DEFAULT) } ?: return@withContext null
            val photo = imageUtils.decodeFile(inputUri.path ?: return@withContext null)
            val decodedMask = BitmapFactory.decodeByteArray(maskBytes, 0, maskBytes.size) ?: return@withContext null
            cutOut(originUri, photo, decodedMask, box, null)
        }

    /**
     * The cut-out of [photo] through [mask]'s alpha (scaled to the photo), saved as PNGs with the
     * mask and, cropped to [box] (clipped to the photo), the object and its mask. Null when the box
     * holds no pixel of the photo or a file can't be written.
     */
    fun cutOut(originUri: Uri, photo: Bitmap, mask: Bitmap, box: Rect, assetUri: Uri?): RemovedImageData? {
        val scaledMask = Bitmap.createScaledBitmap(mask, photo.width, photo.height, true)
        val result = photo.copy(Bitmap.Config.ARGB_8888, true)
        // A photo decoded from a JPEG is marked opaque, and so is its copy: the cut-out needs alpha.
        result.setHasAlpha(true)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        Canvas(result).drawBitmap(scaledMask, 0f, 0f, paint)
        val originBox = Rect(0, 0, photo.width, photo.height)
        val objectBox = Rect(box)
        if (!objectBox.intersect(originBox) || objectBox.isEmpty) return null
        val objectBitmap = Bitmap.createBitmap(result, objectBox.left, objectBox.top, objectBox.width(), objectBox.height())
        val objectMask = Bitmap.createBitmap(scaledMask, objectBox.left, objectBox.top, objectBox.width(), objectBox.height())
        return RemovedImageData(
            originUri,
            save(scaledMask, "mask") ?: return null,
            save(objectBitmap, "object") ?: return null,
            save(result, "result") ?: return null,
            save(objectMask, "object_mask") ?: return null,
            originBox,
            objectBox,
            null,
            assetUri,
        )
    }

    private fun save(bitmap: Bitmap, name: String): Uri? =
        imageUtils.saveTempBitmap(bitmap, name, Bitmap.CompressFormat.PNG)?.let { Uri.fromFile(File(it)) }
}
