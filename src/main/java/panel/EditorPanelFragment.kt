package panel

import androidx.fragment.app.Fragment

/** Editor panel of the remove-background editor; it resolves BackgroundViewModel and EditorControlsViewModel. */
open class EditorPanelFragment : Fragment()
