/*
 * Property delegate that asks the given controller to rebuild its models after every assignment,
 * even when the new value equals the old one.
 */
package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ModelRebuildDelegate<T>(
    initialValue: T,
    private val controller: AdjustMenuEpoxyController
) : ObservableProperty<T>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        controller.requestModelBuild()
    }
}
