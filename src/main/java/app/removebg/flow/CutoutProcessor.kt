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
            val mask = Bitmap.createScaledBitmap(decodedMask, photo.width, photo.height, true)
            val result = photo.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            Canvas(result).drawBitmap(mask, 0f, 0f, paint)
            val originBox = Rect(0, 0, photo.width, photo.height)
            if (!box.intersect(originBox) || box.isEmpty) return@withContext null
            val objectBitmap = Bitmap.createBitmap(result, box.left, box.top, box.width(), box.height())
            val objectMask = Bitmap.createBitmap(mask, box.left, box.top, box.width(), box.height())
            RemovedImageData(
                originUri,
                save(mask, "mask") ?: return@withContext null,
                save(objectBitmap, "object") ?: return@withContext null,
                save(result, "result") ?: return@withContext null,
                save(objectMask, "object_mask") ?: return@withContext null,
                originBox,
                box,
                null,
                null,
            )
        }

    private fun save(bitmap: Bitmap, name: String): Uri? =
        imageUtils.saveTempBitmap(bitmap, name, Bitmap.CompressFormat.PNG)?.let { Uri.fromFile(File(it)) }
}
