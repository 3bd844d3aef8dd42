package app.host.child

import androidx.lifecycle.ViewModel

/** View model of ChildFragment. */
class ChildViewModel : ViewModel()
