package C5

/** Stands in for a texture layer provider as R8 merged it (C5.r_2): c its lock, d the continuations waiting for a layer. */
class r_2 {
    @JvmField
    val c = Any()

    @JvmField
    val d: ArrayList<Any?> = ArrayList()
}
