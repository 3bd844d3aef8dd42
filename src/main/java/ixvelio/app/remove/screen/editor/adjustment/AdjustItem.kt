package ixvelio.app.remove.screen.editor.adjustment

/**
 * One row of an adjust menu: its key (e.g. "Range") and its current value.
 */
data class AdjustItem(val key: String, val value: Float)
