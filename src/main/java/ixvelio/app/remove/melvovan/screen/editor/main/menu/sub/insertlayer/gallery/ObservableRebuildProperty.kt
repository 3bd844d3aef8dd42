/*
 * A delegated property that asks the given controller to rebuild its models after every
 * assignment, whether or not the value actually changed.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableRebuildProperty<T>(
    private val controller: GalleryCategoryController,
    initialValue: T
) : ObservableProperty<T>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) {

        controller.requestModelBuild()
    }
}
