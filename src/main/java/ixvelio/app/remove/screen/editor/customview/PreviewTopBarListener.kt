package ixvelio.app.remove.screen.editor.customview

/** Told of the clicks on the editor's top bar. */
interface PreviewTopBarListener {
    fun onBackClick()

    fun onUndo()

    fun onRedo()

    fun onSave()
}
