package ixvelio.app.remove.melvovan.screen.editor.addtext

/** The list of text presets of the add-text menu. */
class AddTextController
