/*
 * Builds one ServiceItemViewModel_ per entry of services, with the service key as its id. Each
 * cell's tap goes through upgradeButton to [callback]. services is stored by a
 * ControllerRebuildObserver delegate.
 */
package ixvelio.app.remove.screen.editor.customview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import services.ServiceItem
import kotlin.properties.ReadWriteProperty

/** Lists services as [ServiceItemView] cells; a tapped one goes to [callback]. */
class ServicesEpoxyController : EpoxyController() {
    var callback: ServiceCallback? = null

    @Suppress("UNCHECKED_CAST")
    var services: List<ServiceItem> by
        ControllerRebuildObserver(this, 0) as ReadWriteProperty<Any?, List<ServiceItem>>

    override fun buildModels() {
        // Each key becomes a model id, so listed services need distinct keys.
        services.forEach { service ->
            ServiceItemViewModel_()
                .id(service.key)
                .service(service)
                .onItemClick { view -> upgradeButton(this, service, view) }
                .addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun upgradeButton(controller: ServicesEpoxyController, item: ServiceItem, view: View) {
            // With no callback set, a tap is dropped.
            controller.callback?.onService(item)
        }
    }
}
