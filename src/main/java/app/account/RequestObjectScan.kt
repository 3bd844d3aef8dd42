/*
 * Calls autoSuggestObjects with the default locale's language code, such as "en", plus the model's
 * session id and preview image, and returns its result as is.
 */
package app.account

import java.util.Locale
import ixvelio.app.remove.network.model.ScanObjectModel

internal suspend fun EraseRepository.requestObjectScan(scanModel: ScanObjectModel) =
    api.autoSuggestObjects(
        lang = Locale.getDefault().language,
        sessionId = scanModel.sessionId,
        imageFile = scanModel.originalPreviewImage
    )
