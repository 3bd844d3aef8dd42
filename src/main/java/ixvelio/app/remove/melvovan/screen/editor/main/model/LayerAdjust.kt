package ixvelio.app.remove.melvovan.screen.editor.main.model

/** One adjustment set on an editor layer: which one ([id]) and its value. */
data class LayerAdjust(val id: String, val value: Float)
