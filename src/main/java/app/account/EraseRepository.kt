package app.account

import android.content.Context
import app.auth.IxveLioApi
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import platform.NetworkMonitor
import retrofit2.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The backend calls of the remove-object, text and wire tools; the scans are its extensions.
 */
class EraseRepository(val context: Context, val api: IxveLioApi, val networkMonitor: NetworkMonitor) {
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> safeApiCall(block: suspend () -> Response<T>): CustomResult<T> =
        SafeApiCall(block).execute() as CustomResult<T>

    /** The image files the scans upload and read back. */
    val imageUtils: ImageUtils
        get() = ImageUtils

    /** The folder where the erase results are saved. */
    val tempPath: String
        get() = ImageUtils.imageDirectory()

    /** Scans for objects through [ScanObjectFetcher] (the session id or the image of [model]). */
    suspend fun scanObjectFetcher(model: ixvelio.app.remove.network.model.ScanObjectModel) =
        ScanObjectFetcher(this, model).fetch()

    /** The erase result: [bitmap] cut by the [masks], over the stored original, with [overlay] on top. */
    fun applyMask(bitmap: android.graphics.Bitmap?, masks: List<String>, quality: app.erase.ImageQuality, overlay: android.graphics.Bitmap?) =
        ObjectMaskSaver(this, bitmap, masks, quality, overlay).save()

    /**
     * One mask of [width] x [height] from [masks] (base64 PNGs, or paths of PNG files), each
     * stretched over the whole image; null when none of them decodes.
     */
    fun buildMask(width: Int, height: Int, masks: List<String>): android.graphics.Bitmap? {
        var result: android.graphics.Bitmap? = null
        for (mask in masks) {
            if (mask.isEmpty()) continue
            val decoded = if (java.io.File(mask).isFile) {
                android.graphics.BitmapFactory.decodeFile(mask)
            } else {
                val bytes = android.util.Base64.decode(mask.substringAfter("base64,"), android.util.Base64.DEFAULT)
                android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } ?: continue
            val target = result ?: android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).also { result = it }
            android.graphics.Canvas(target).drawBitmap(decoded, null, android.graphics.Rect(0, 0, width, height), null)
        }
        return result
    }

    /**
     * Erases from the session's image the objects [strokes] names (their mask ids) or, with none,
     * the pixels [mask] keeps opaque. Without a session the stored temp image is uploaded and a
     * session opens. The edited image comes back with the answer, with [selectedObjectTypes] as
     * the erased types. The deal, url, label, original, tags, prompt and name are not sent: the
     * backend's erase route takes the session, the ids, the mask and the image only.
     */
    suspend fun eraseObject(
        isLimitedDeal: Boolean,
        sessionId: String,
        imageUrl: String,
        mask: android.graphics.Bitmap?,
        objectLabel: String?,
        originalImage: android.graphics.Bitmap?,
        strokes: List<String>,
        promptTags: List<String>,
        selectedObjectTypes: List<String>,
        prompt: String?,
        name: String?,
    ): CustomResult<EraseResult> {
        val maskPart = mask?.let {
            val png = java.io.ByteArrayOutputStream().also { out -> it.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out) }
            okhttp3.MultipartBody.Part.createFormData("mask", "mask.png", png.toByteArray().toRequestBody("image/png".toMediaType()))
        }
        val imagePart = if (sessionId.isEmpty()) android.support.v4.media.session.PartFactory.create(imageUtils.tempImageFile(), "image") else null
        val result = safeApiCall { api.eraseObject(sessionId.ifEmpty { null }, strokes.joinToString(","), maskPart, imagePart) }
        if (result !is CustomResult.Success) return result as CustomResult.Error
        val preview = result.data.editedImage?.image?.let { imageUtils.downloadImage(it) }
            ?.let { imageUtils.decodeSampledUri(it, AppConfig.maxImageSize()) }
        return CustomResult.Success(EraseResult(result.data, preview, ArrayList(selectedObjectTypes)))
    }
}
