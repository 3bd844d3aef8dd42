package ixvelio.app.remove.screen.crop

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// kind picks the initial value: 1 -> default menu selection, 2 -> null, otherwise an empty list
@Suppress("UNCHECKED_CAST")
class CropMenuRebuildDelegate<T>(
    private val controller: CropMenuEpoxyController,
    private val kind: Int,
) : ObservableProperty<T>(
    when (kind) {
        1 -> DefaultCropItem
        2 -> null
        else -> emptyList<Any?>()
    } as T
) {
    // Runs on every assignment, even when the new value equals the old one, so each set triggers a
    // model rebuild.
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        controller.requestModelBuild()
    }
}
