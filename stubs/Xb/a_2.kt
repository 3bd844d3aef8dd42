package Xb

/** Stands in for the Kotlin runtime's suppressed-exception hook for old platforms (R8 name Xb.a_2); none is set here. */
object a_2 {
    @JvmField
    var a: ((Throwable, Throwable) -> Unit)? = null
}
