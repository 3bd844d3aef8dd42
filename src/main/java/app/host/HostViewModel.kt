package app.host

import androidx.lifecycle.ViewModel

/** View model shared by HostFragment and its ChildFragment. */
class HostViewModel : ViewModel()
