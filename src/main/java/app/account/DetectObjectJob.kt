package app.account

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The wire scan of [model]'s image that ScanObjectTask awaits: the wire mask and whether it holds any. */
class DetectObjectJob(
    private val repository: EraseRepository,
    private val model: ScanObjectModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> CustomResult<TextDetectionResponse> {
    override suspend fun invoke(scope: CoroutineScope): CustomResult<TextDetectionResponse> =
        repository.safeApiCall { repository.requestWireDetection(model) }
}
