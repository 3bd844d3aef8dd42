package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The editor's main menu; its entries come as Epoxy models, and a new list builds them anew. */
class EditorMainMenuEpoxyController : EpoxyController() {
    var models: List<EpoxyModel<*>> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        models.forEach { it.addTo(this) }
    }
}
