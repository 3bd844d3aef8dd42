package panel

import androidx.lifecycle.ViewModel

/** View model of an editor panel. */
class PanelViewModel : ViewModel()
