package ixvelio.app.remove.melvovan.screen.editor.addtext

/** The list of all text styles of the add-text menu. */
class AddTextAllStyleController
