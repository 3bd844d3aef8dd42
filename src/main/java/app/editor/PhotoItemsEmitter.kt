/*
 * Emits, once per run, the configured services that are both photo kind and enabled into the given
 * collector.
 */
package app.editor

import app.model.Item
import app.model.Kind
import app.account.AppConfigProvider
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoItemsEmitter(private val collector: FlowCollector<List<Item>>) {
    /**
     * Emit the enabled photo items.
     */
    suspend fun run() {
        val photos = AppConfigProvider.getServices()
            .filter { it.kind == Kind.PHOTO && it.enabled }
        // An empty list is still emitted when no service matches.
        collector.emit(photos)
    }
}
