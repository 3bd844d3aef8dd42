package nc

/** kotlinx.coroutines' CoroutineStart under its R8 name. */
typealias E_2 = kotlinx.coroutines.CoroutineStart
