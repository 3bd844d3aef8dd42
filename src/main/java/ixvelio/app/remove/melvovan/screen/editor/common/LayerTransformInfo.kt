package ixvelio.app.remove.melvovan.screen.editor.common

/** The transform (move, scale, rotation) of an editor layer. */
class LayerTransformInfo
