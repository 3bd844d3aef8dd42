package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import com.airbnb.epoxy.EpoxyController

/**
 * An Epoxy controller of one list with one selected item; a change of either builds the models
 * anew. The callback hears of a picked item and its position.
 */
abstract class BaseListEpoxyController<T> : EpoxyController() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    var selectedItem: T? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var callback: ((T, Int) -> Unit)? = null
}
