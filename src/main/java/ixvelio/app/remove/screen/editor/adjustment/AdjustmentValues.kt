package ixvelio.app.remove.screen.editor.adjustment

/** Values of adjustments by their id. */
data class AdjustmentValues(val values: Map<String, Float>)
