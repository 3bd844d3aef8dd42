package app.host

import androidx.fragment.app.Fragment

/** Fragment whose HostViewModel is resolved from its own Koin scope. */
open class HostFragment : Fragment()
