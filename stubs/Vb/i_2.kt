package Vb

/** Kotlin's Continuation under its R8 name. */
typealias i_2 = kotlin.coroutines.Continuation<Any?>
