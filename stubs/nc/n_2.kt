package nc

/** kotlinx.coroutines' CancellableContinuation under its R8 name. */
typealias n_2 = kotlinx.coroutines.CancellableContinuation<Any?>
