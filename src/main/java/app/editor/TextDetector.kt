package app.editor

import android.graphics.Bitmap
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.TextDetectionResponse

/** Tells whether a bitmap holds text, through the backend's text scan. */
class TextDetector(private val api: IxveLioApi) {
    /**
     * True when the scan finds text in [bitmap]. The backend's scan answers yes or no on its own
     * accuracy, so [threshold] is not sent; a failed scan throws.
     */
    suspend fun detect(bitmap: Bitmap, threshold: Float): Boolean {
        val file = ImageUtils.newTempFile()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return when (val result = SafeApiCall { api.detectText(null, file) }.execute()) {
            is CustomResult.Success<*> -> (result.data as TextDetectionResponse).havingText == true
            is CustomResult.Error -> throw result.exception
        }
    }
}
