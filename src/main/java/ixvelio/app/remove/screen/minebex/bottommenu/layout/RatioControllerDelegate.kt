package ixvelio.app.remove.screen.minebex.bottommenu.layout

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Property of [MineBexRatioEpoxyController] that rebuilds the models whenever it changes.
 */
@Suppress("UNCHECKED_CAST")
class RatioControllerDelegate<T : Any?> : ObservableProperty<T> {

    /**
     * Controller rebuilt after every assignment.
     */
    private val controller: MineBexRatioEpoxyController

    // Starts with an empty list.
    constructor(
        controller: MineBexRatioEpoxyController
    ) : super(emptyList<Any?>() as T) {
        // Use this only for List properties, because the unchecked cast is not checked until the
        // value is read.
        this.controller = controller
    }

    // Starts with a null value.
    constructor(
        controller: MineBexRatioEpoxyController,
        controllerType: Int
    ) : super(null as T) {
        // Use this only for nullable properties. For a non-null type, reads would return null
        // without any exception at this cast.
        this.controller = controller
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        controller.requestModelBuild()
    }
    
}
