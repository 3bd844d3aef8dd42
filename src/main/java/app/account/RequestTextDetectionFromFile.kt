/*
 * Makes the same call as requestTextDetection: it sends the model's session id and preview image
 * to api.detectText and returns the result unchanged.
 */
package app.account

import ixvelio.app.remove.network.model.ScanObjectModel

internal suspend fun EraseRepository.requestTextDetectionFromFile(scanModel: ScanObjectModel) =
    api.detectText(sessionId = scanModel.sessionId, imageFile = scanModel.originalPreviewImage)
