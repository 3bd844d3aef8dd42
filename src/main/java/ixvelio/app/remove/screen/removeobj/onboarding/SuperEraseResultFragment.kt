package ixvelio.app.remove.screen.removeobj.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import supererase.SuperEraseViewModel

/** The result step of the Super Erase introduction. */
class SuperEraseResultFragment : Fragment() {
    val viewModelLazy: Lazy<Any?> = lazy { ViewModelProvider(this)[SuperEraseViewModel::class.java] }
}
