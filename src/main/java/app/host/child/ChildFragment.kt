package app.host.child

import androidx.fragment.app.Fragment

/** Fragment that resolves both the host's HostViewModel and its own ChildViewModel. */
open class ChildFragment : Fragment()
