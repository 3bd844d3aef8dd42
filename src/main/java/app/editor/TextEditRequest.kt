package app.editor

import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle

/** A text to edit in the text input, with its style and the tab it opens on. */
data class TextEditRequest(val text: String, val textStyle: EditorTextStyle, val tabPosition: Int)
