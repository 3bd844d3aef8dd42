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

    /** The photo restored, written to the cache folder: Success holds its path. */
    suspend fun restorePhoto(path: String): CustomResult<*> =
        saveResult(SafeApiCall { api.restorePhoto(imagePart(path)) }.execute(), "restored")

    /** The photo in [style], written to the cache folder: Success holds its path. */
    suspend fun restylePhoto(path: String, style: String?): CustomResult<*> =
        saveResult(SafeApiCall { api.restylePhoto(imagePart(path), style) }.execute(), "restyled")

    private fun saveResult(result: CustomResult<*>, prefix: String): CustomResult<*> {
        if (result !is CustomResult.Success) return result
        val file = File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.png")
        (result.data as ResponseBody).use { body -> file.outputStream().use { body.byteStream().copyTo(it) } }
        return CustomResult.Success(file.absolutePath)
    }
}
