package ixvelio.app.remove.melvovan.screen.editor.main.model

/** The outline of an editor layer. */
class LayerOutline
