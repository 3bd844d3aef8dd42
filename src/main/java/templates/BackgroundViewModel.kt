package templates

import androidx.lifecycle.ViewModel

/** View model of the editor panel's background choices. */
class BackgroundViewModel : ViewModel()
