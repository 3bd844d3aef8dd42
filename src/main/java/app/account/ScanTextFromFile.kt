/*
 * Uploads the given image file for text detection and turns a successful reply into a ScanResult
 * holding only its session id and mask. Errors and other outcomes pass through as they are.
 */
package app.account

import app.util.unboxOrFalse
import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

suspend fun EraseRepository.scanTextFromFile(imageFile: File): CustomResult<*> {
    val scanModel = ScanObjectModel().apply {
        setOriginalPreviewImage(imageFile)
    }
    val scanResult = safeApiCall { requestTextDetectionFromFile(scanModel) }
    if (scanResult is CustomResult.Error) {
        return scanResult
    } else if (scanResult is CustomResult.Success) {
        // Object and suggestion lists stay empty, and isEnabled comes from havingText via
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
