package J0

/**
 * Stands in for Compose UI's lookahead pass delegate of a layout node (R8 name J0.X_2): f is the
 * node's layout delegate, h and i the previous and current place order, j how the parent uses
 * it, r its alignment lines (d: used by the parent in layout, e: the same, as last read).
 */
abstract class X_2 {
    abstract val f: J_2.Delegate

    @JvmField
    var h: Int = Int.MAX_VALUE

    @JvmField
    var i: Int = Int.MAX_VALUE

    @JvmField
    var j: H_2 = H_2.NotUsed

    @JvmField
    val r = AlignmentLines()

    /** Marks the node as no longer placed (flag: notify the parent). */
    abstract fun D0(flag: Boolean)

    /** The inner coordinator of the node. */
    abstract fun F(): k0_2

    class AlignmentLines {
        @JvmField
        var d: Boolean = false

        @JvmField
        var e: Boolean = false
    }
}
