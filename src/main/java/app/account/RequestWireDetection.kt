/*
 * Passes the model's session id and preview image to api.detectWires and returns its result
 * unchanged.
 */
package app.account

import ixvelio.app.remove.network.model.ScanObjectModel

internal suspend fun EraseRepository.requestWireDetection(scanModel: ScanObjectModel) =
    api.detectWires(sessionId = scanModel.sessionId, imageFile = scanModel.originalPreviewImage)
