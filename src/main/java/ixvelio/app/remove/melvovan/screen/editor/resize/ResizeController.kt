package ixvelio.app.remove.melvovan.screen.editor.resize

/** The list of canvas sizes of the resize screen. */
class ResizeController
