package H3

import androidx.lifecycle.LifecycleObserver

/** Stands in for a Navigation lifecycle observer (R8 name H3.f_2). */
abstract class f_2 : LifecycleObserver
