package editor

import androidx.lifecycle.ViewModel

/** View model of the editor panel's controls. */
class EditorControlsViewModel : ViewModel()
