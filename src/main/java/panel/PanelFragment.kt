package panel

import androidx.fragment.app.Fragment

/** An editor panel shown inline; its view model is a PanelViewModel. */
class PanelFragment : Fragment()
