package ixvelio.app.remove.screen.removebg.editbackground

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ModelRebuildObserver(
    val controller: BackgroundSelectionController,
    val changeKind: Int
) : ObservableProperty<Any?>(null) {

    /**
     * Every assignment asks for a model rebuild, even one that sets an equal value. All changeKind
     * values take the same path.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (changeKind) {
            0 -> controller.requestModelBuild()
            1 -> controller.requestModelBuild()
            else -> controller.requestModelBuild()
        }
    }
}
