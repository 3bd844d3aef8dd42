package Yb

/** Stands in for the Kotlin runtime's platform version holder (R8 name Yb.a_2): a the Java major version, null when not known. */
object a_2 {
    @JvmField
    var a: Int? = null
}
