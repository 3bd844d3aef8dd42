package Qb

/** Stands in for Kotlin's EmptyMap as R8 named it (Qb.w_2): a is the instance. */
object w_2 {
    @JvmField
    val a: Map<String, List<Any?>> = emptyMap()
}
