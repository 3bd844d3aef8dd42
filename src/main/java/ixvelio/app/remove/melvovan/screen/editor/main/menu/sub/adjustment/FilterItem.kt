package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

/** An entry of the template editor's adjust menu. */
data class FilterItem(val id: String)
