package ixvelio.app.remove.screen.removebg.editor

import androidx.lifecycle.ViewModel

/** The cut-out editor's view model shared by the activity's fragments. */
class CutoutEditorViewModel : ViewModel()
