package skin

import androidx.lifecycle.ViewModel

/** View model of the AI skin tool's screen. */
class AiSkinViewModel : ViewModel()
