package restoration

import androidx.fragment.app.Fragment

/** The restoration screen's detail page; ProvidersLambda kind 24 gives its activity. */
class RestorationDetailFragment : Fragment()
