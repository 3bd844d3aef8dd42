package androidx.appcompat.widget

/** Stands in for an editor screen's top bar listener as R8 named it: j the back button, k the next step. */
interface a0_2 {
    fun j()

    fun k()
}
