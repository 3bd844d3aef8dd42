package n2

/** Lifecycle's CreationExtras under its R8 name. */
typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras
