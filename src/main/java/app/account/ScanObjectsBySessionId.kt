/*
 * Runs an object scan either on a given session id or, when none is given, on the temporary image
 * file. A successful reply becomes a ScanResult whose objects are built against the temporary
 * bitmap. An error from safeApiCall is returned unchanged.
 */
package app.account

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import logging.AppLog

suspend fun EraseRepository.scanObjectsBySessionId(sessionId: String?): CustomResult<*> {
    val scanModel = ScanObjectModel()
    // Exactly one of the two is set: null or "" uploads the temp file, and any other value sends
    // only the id.
    if (sessionId.isNullOrEmpty()) {
        scanModel.setOriginalPreviewImage(imageUtils.tempImageFile())
    } else {
        scanModel.setSessionId(sessionId)
    }

    val scanResult = safeApiCall { scanObjectFetcher(scanModel) }

    if (scanResult is CustomResult.Error) {
        return scanResult
    } else if (scanResult is CustomResult.Success) {
        // The bitmap is read from the temp image even when a session id was given.
        val bitmap = imageUtils.loadTempBitmap()

        AppLog.d("RemoveObj: scanObjects: originalBitmap: ${bitmap.width}x${bitmap.height}")

        // Null suggestion ids become an empty list and set, so isEnabled is false; ["a","b"] gives
        // the set {a, b} and isEnabled true. The mask stays null for object scans.
        return CustomResult.Success(
            ScanResult(
                sessionId = scanResult.data.sessionId,
                scanResult = bitmap.toScanObjects(
                    scanResult.data.objects,
                    (scanResult.data.suggestObjectIds ?: emptyList()).toSet()
                ),
                suggestObjects = scanResult.data.suggestObjectIds ?: emptyList(),
                mask = null,
                isEnabled = !scanResult.data.suggestObjectIds.isNullOrEmpty()
            )
        )
    }

    // Reached only by a result that is neither Error nor Success.
    return scanResult
}
