/*
 * Asks the repository's API for suggested objects in a session's preview image, passing the device
 * language.
 */
package app.account

import java.util.Locale
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectFetcher(val repository: EraseRepository, val model: ScanObjectModel) {
    suspend fun fetch() =
        repository.api.autoSuggestObjects(Locale.getDefault().language, model.sessionId, model.originalPreviewImage)
}
