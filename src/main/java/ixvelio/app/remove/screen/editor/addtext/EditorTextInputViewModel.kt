package ixvelio.app.remove.screen.editor.addtext

import androidx.lifecycle.ViewModel

/** View model of the editor's text input screen. */
class EditorTextInputViewModel : ViewModel()
