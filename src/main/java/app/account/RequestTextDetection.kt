/*
 * Passes the model's session id and preview image to api.detectText and returns its result
 * unchanged.
 */
package app.account

import ixvelio.app.remove.network.model.ScanObjectModel

internal suspend fun EraseRepository.requestTextDetection(scanModel: ScanObjectModel) =
    api.detectText(sessionId = scanModel.sessionId, imageFile = scanModel.originalPreviewImage)
