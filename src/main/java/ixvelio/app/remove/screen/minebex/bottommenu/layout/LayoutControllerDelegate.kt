package ixvelio.app.remove.screen.minebex.bottommenu.layout

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Property of [MineBexLayoutEpoxyController] that rebuilds the models whenever it changes.
 */
@Suppress("UNCHECKED_CAST")
class LayoutControllerDelegate<T : Any?> : ObservableProperty<T> {

    /**
     * Controller that is rebuilt on every assignment, even one that keeps the same value.
     */
    private val controller: MineBexLayoutEpoxyController

    // Type 2 starts at the square direction, every other type at an empty list.
    constructor(
        controller: MineBexLayoutEpoxyController,
        controllerType: Int
    ) : super(
        when (controllerType) {
            // The unchecked cast only works if the type matches the property. Type 2 must back a
            // ShapeDirection and every other type a List, or the first read throws
            // ClassCastException.
            2 -> ShapeDirection.SQUARE
            else -> emptyList<Any?>()
        } as T
    ) {
        this.controller = controller
    }

    // Starts with a null value.
    constructor(
        controller: MineBexLayoutEpoxyController,
        controllerType: Int,
        flag: Boolean
    ) : super(null as T) {
        this.controller = controller
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // Called after every set, including a set that does not change the value.
        controller.requestModelBuild()
    }
    
}
