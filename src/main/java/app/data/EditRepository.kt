package app.data

import android.content.Context
import app.auth.IxveLioApi
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/** The backend calls of the photo tools; each uploads the image at a path. */
class EditRepository(private val api: IxveLioApi, private val context: Context) {

    /** The faces found in the image, each with its box and its enhanced variants (EnhanceFaceResponse). */
    suspend fun detectFaces(path: String): CustomResult<*> =
        SafeApiCall { api.detectFaces(imagePart(path)) }.execute()

    /** The whole image enhanced, written to the cache folder: Success holds its path. */
    suspend fun enhanceImage(path: String): CustomResult<*> {
        val result = SafeApiCall { api.enhanceImage(imagePart(path)) }.execute()
        if (result !is CustomResult.Success) return result
        val file = File(context.cacheDir, "enhanced_${System.currentTimeMillis()}.png")
        (result.data as ResponseBody).use { body -> file.outputStream().use { body.byteStream().copyTo(it) } }
        return CustomResult.Success(file.absolutePath)
    }

    private fun imagePart(path: String): MultipartBody.Part {
        val file = File(path)
        return MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaType()))
    }
}
