package ixvelio.app.remove.screen.editor.adjustment

import filters.FilterBase

/**
 * One adjustment of the editor (brightness, contrast, ...): its [filter], its place in the menu
 * ([sortOrder], [iconRes]), its range and default, and the value it is set to.
 */
class EditorAdjustment(
    val id: String,
    val filter: FilterBase,
    val sortOrder: Int,
    val iconRes: Int,
    val minValue: Float,
    val maxValue: Float,
    val defaultValue: Float,
) {
    var currentValue: Float = defaultValue
        private set

    /** Holds this adjustment once a value was set on it; its filter then joins the filter group. */
    var holder: EditorAdjustment? = null
        private set

    fun setValue(value: Float) {
        currentValue = value.coerceIn(minValue, maxValue)
        holder = this
    }
}
