package ixvelio.app.remove.melvovan.screen.editor.main.model

/** The shadow of an editor layer. */
class LayerShadow
