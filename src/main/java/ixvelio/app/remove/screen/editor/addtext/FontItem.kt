package ixvelio.app.remove.screen.editor.addtext

/** A font of the add-text screen. */
data class FontItem(val name: String)
