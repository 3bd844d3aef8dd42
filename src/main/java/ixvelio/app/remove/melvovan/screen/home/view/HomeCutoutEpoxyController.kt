package ixvelio.app.remove.melvovan.screen.home.view

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The home screen's row of cut-out samples; its entries come as Epoxy models, and a new list builds them anew. */
class HomeCutoutEpoxyController : EpoxyController() {
    var models: List<EpoxyModel<*>> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        models.forEach { it.addTo(this) }
    }
}
