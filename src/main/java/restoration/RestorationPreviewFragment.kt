package restoration

import androidx.fragment.app.Fragment

/** The restoration screen's preview page; ProvidersLambda kind 23 gives its activity. */
class RestorationPreviewFragment : Fragment()
