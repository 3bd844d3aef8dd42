/*
 * Runs text detection on a session id or, when it is null or empty, on the temporary image file. A
 * successful reply is wrapped in a ScanResult that carries only the session id and mask. Errors
 * and other outcomes pass through unchanged.
 */
package app.account

import app.util.unboxOrFalse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

suspend fun EraseRepository.scanTextBySessionId(sessionId: String?): CustomResult<*> {
    val scanModel = ScanObjectModel().apply {
        if (sessionId.isNullOrEmpty()) {
            setOriginalPreviewImage(imageUtils.tempImageFile())
        } else {
            setSessionId(sessionId)
        }
    }
    val scanResult = safeApiCall { requestTextDetection(scanModel) }
    if (scanResult is CustomResult.Error) {
        return scanResult
    } else if (scanResult is CustomResult.Success) {
        // There are no objects or suggestions here, and isEnabled follows havingText through
        // unboxOrFalse.
        return CustomResult.Success(
            ScanResult(
                sessionId = scanResult.data.sessionId,
                scanResult = emptyList(),
                suggestObjects = emptyList(),
                mask = scanResult.data.mask,
                isEnabled = scanResult.data.havingText.unboxOrFalse(),
            )
        )
    }

    return scanResult
}
