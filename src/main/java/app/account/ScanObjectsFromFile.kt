/*
 * Uploads the given image file through requestObjectScan. A successful reply is mapped onto a
 * ScanResult whose objects are built against that same file decoded as a bitmap. Error results and
 * any other outcome are returned unchanged.
 */
package app.account

import java.io.File
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel

suspend fun EraseRepository.scanObjectsFromFile(imageFile: File): CustomResult<*> {
    val scanModel = ScanObjectModel().apply {
        setOriginalPreviewImage(imageFile)
    }
    val scanResult = safeApiCall { requestObjectScan(scanModel) }

    if (scanResult is CustomResult.Error) {
        return scanResult
    } else if (scanResult is CustomResult.Success) {
        // Decoded only after the call succeeds, from the same path that was uploaded.
        val bitmap = imageUtils.decodeFile(imageFile.path)

        // A null suggestion list yields empty suggestions and isEnabled false.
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

    return scanResult
}
