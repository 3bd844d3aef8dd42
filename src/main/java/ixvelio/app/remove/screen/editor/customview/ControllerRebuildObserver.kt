/*
 * A property delegate tying state to a ServicesEpoxyController: each assignment stores the value,
 * then requests a model build, so setting the field refreshes the list.
 */
package ixvelio.app.remove.screen.editor.customview

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Rebuilds the controller's models whenever the observed property changes.
class ControllerRebuildObserver : ObservableProperty<Any?> {
    private val controller: ServicesEpoxyController
    private val varIndex: Int

    /**
     * Index 2 starts as false; any other index, e.g. 0 or 5, starts as an empty list.
     */
    constructor(controller: ServicesEpoxyController, varIndex: Int) : super(
        when (varIndex) {
            2 -> false
            else -> emptyList<Any?>()
        }
    ) {
        this.varIndex = varIndex
        this.controller = controller
    }

    // Starts from a null value.
    constructor(controller: ServicesEpoxyController, varIndex: Int, nullInitial: Boolean) : super(null) {
        this.varIndex = varIndex
        this.controller = controller
    }

    /**
     * Runs on every write, even one that stores an equal value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (varIndex) {
            0, 1, 2 -> controller.requestModelBuild()
            else -> controller.requestModelBuild()
        }
    }
}
