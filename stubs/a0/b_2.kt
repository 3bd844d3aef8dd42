package a0

/**
 * Stands in for Compose's MutableVectorWithMutationTracking (R8 name a0.b_2): a is the tracked
 * vector, get reads one element.
 */
class b_2(@JvmField val a: e_2<Any?>) {
    fun get(index: Int): Any? = a.a[index]
}
