package host

import androidx.lifecycle.ViewModel

/** View model of the screen that hosts an editor (EditorHostActivity). */
class EditorHostViewModel : ViewModel()
