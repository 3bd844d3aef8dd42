package ixvelio.app.remove.screen.removeobj.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import supererase.SuperEraseViewModel

/** The result step of the Super Erase introduction. */
class SuperEraseResultFragment : Fragment() {
    val viewModelLazy: Lazy<Any?> = lazy { ViewModelProvider(this)[SuperEraseViewModel::class.java] }

    /** The result image over the original, hidden while the compare button is held. */
    val binding: SuperEraseResultBinding by lazy(LazyThreadSafetyMode.NONE) { SuperEraseResultBinding(android.widget.ImageView(requireContext())) }
}
