package ixvelio.app.remove.screen.crop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// kind picks the initial value: 1 -> default menu selection, 2 -> null, otherwise an empty list
class CropMenuRebuildDelegate(
    private val controller: CropMenuEpoxyController,
    private val kind: Int,
) : ObservableProperty<Any?>(
    when (kind) {
        1 -> DefaultMenuSelection
        2 -> null
        else -> emptyList<Any?>()
    }
) {
    // Runs on every assignment, even when the new value equals the old one, so each set triggers a
    // model rebuild.
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        controller.requestModelBuild()
    }
}
