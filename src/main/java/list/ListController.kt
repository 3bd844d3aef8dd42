package list

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyController

/** An Epoxy controller of a plain list of models; a new list builds the models anew. */
class ListController : EpoxyController() {
    var models: List<EpoxyModel<*>> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        models.forEach { it.addTo(this) }
    }
}
