package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity

/** The main editor's answers to its dialogs; kind 0: the save dialog's save saves the image. */
class EditorCallback(private val activity: MainEditorActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.saveImage()
        }
    }
}
