package preview

import androidx.fragment.app.Fragment

/** A preview page; its view model is the PreviewViewModel. */
class PreviewFragment : Fragment()
