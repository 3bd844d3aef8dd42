package k0

/** Stands in for Compose's Modifier.Node (R8 name k0.o_2); callers compare it by identity. */
open class o_2 {
    /** The node itself (a_5), whether it is attached (n), its kinds (c) and its children's kinds (d), its parent (e) and child (f). */
    @JvmField
    var a_5: o_2 = this

    @JvmField
    var n: Boolean = false

    @JvmField
    var c: Int = 0

    @JvmField
    var d: Int = 0

    @JvmField
    var e: o_2? = null

    @JvmField
    var f: o_2? = null
}
