package app.account

import android.content.Context
import app.auth.IxveLioApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.auth.safeApiCall
import app.core.AppDispatchers
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.ScanObjectResponse
import java.io.File
import java.util.Locale
import kotlinx.coroutines.withContext

/** Splits a picture into the parts the selective-edit tool adjusts one by one, through the backend. */
class SelectiveEditSegmenter(
    val context: Context,
    val api: IxveLioApi,
    val imageUtils: ImageUtils,
    val dispatchers: AppDispatchers,
) {
    /** The backend's scan of the picture at [imagePath]: its session and the parts found in it; null when the call fails. */
    suspend fun requestSegments(imagePath: String?): ScanObjectResponse? {
        val file = imagePath?.let { File(it) }
        val result = safeApiCall { api.autoSuggestObjects(Locale.getDefault().language, null, file) }
        return (result as? CustomResult.Success)?.data
    }

    companion object {
        /** The segment of [detectionInfo] in the backend's [sessionId], its base64 PNG mask decoded on the IO dispatcher. */
        @JvmStatic
        suspend fun createSegmentEntity(segmenter: SelectiveEditSegmenter, sessionId: String?, detectionInfo: DetectObjectModel): SegmentEntity {
            val mask = withContext(segmenter.dispatchers.io) {
                detectionInfo.mask?.let { encoded ->
                    val bytes = Base64.decode(encoded, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
            }
            return SegmentEntity(sessionId, detectionInfo.requiredMaskId, detectionInfo.box, mask)
        }

        /** [source] scaled so its longer side is [maxSize], the size the segments are computed at. */
        @JvmStatic
        fun applyMask(segmenter: SelectiveEditSegmenter, source: Bitmap, maxSize: Int): Bitmap =
            segmenter.imageUtils.scaleBitmapToFit(source, maxSize) ?: source
    }
}
