package ixvelio.app.remove.screen.editor.adjustment

/**
 * One row of an adjust menu: its key (e.g. "Range") and its current value.
 */
data class AdjustItem(val key: String, val value: Float)

/** The adjust menus' keys that [app.editor.applyAdjustment] renders, each at its neutral value. */
val DEFAULT_ADJUST_ITEMS = listOf("Brightness", "Contrast", "Saturation").map { AdjustItem(it, 0f) }
