/*
 * Runs wire detection on a session id or, when it is null or empty, on the temporary image file. A
 * successful reply is wrapped in a ScanResult with just the session id and mask. Errors and other
 * outcomes are returned unchanged.
 */
package app.account

import app.util.unboxOrFalse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

suspend fun EraseRepository.scanWiresBySessionId(sessionId: String?): CustomResult<*> {
    val scanModel = ScanObjectModel().apply {
        if (sessionId.isNullOrEmpty()) {
            setOriginalPreviewImage(imageUtils.tempImageFile())
        } else {
            setSessionId(sessionId)
        }
    }
    val scanResult = safeApiCall { requestWireDetection(scanModel) }
    if (scanResult is CustomResult.Error) {
        return scanResult
    } else if (scanResult is CustomResult.Success) {
        // Both lists stay empty, and isEnabled follows havingWire through unboxOrFalse.
        return CustomResult.Success(
            ScanResult(
                sessionId = scanResult.data.sessionId,
                scanResult = emptyList(),
                suggestObjects = emptyList(),
                mask = scanResult.data.mask,
                isEnabled = scanResult.data.havingWire.unboxOrFalse(),
            )
        )
    }

    return scanResult
}
