package ixvelio.app.remove.screen.removebg.editor

import androidx.lifecycle.ViewModel

/** The cut-out editor's view model shared by the activity's fragments. */
class CutoutEditorViewModel : ViewModel() {
    /** The count the refine screen's bottom bar shows; null hides it. */
    val countFlow = kotlinx.coroutines.flow.MutableStateFlow<Int?>(null)
}
