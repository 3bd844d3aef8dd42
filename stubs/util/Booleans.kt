package util

/** Stands in for the Kotlin runtime's boxed-boolean check as R8 merged it: true only for a true value. */
object Booleans {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
