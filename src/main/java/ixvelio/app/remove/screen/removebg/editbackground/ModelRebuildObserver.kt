/*
 * A property delegate that asks a BackgroundSelectionController to rebuild its models after every
 * assignment to the delegated property. It starts from null cast to T.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class ModelRebuildObserver<T>(
    val controller: BackgroundSelectionController,
    val changeKind: Int
) : ObservableProperty<T>(null as T) {

    /**
     * Every branch of changeKind makes the same call. ObservableProperty calls this on each set,
     * even when the new value equals the old one, so any assignment triggers a rebuild request.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (changeKind) {
            0 -> controller.requestModelBuild()
            1 -> controller.requestModelBuild()
            else -> controller.requestModelBuild()
        }
    }
}
