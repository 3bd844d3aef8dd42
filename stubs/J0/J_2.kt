package J0

/**
 * Stands in for Compose UI's LayoutNode (R8 name J0.J_2): G is its layout delegate, F its chain
 * of modifier nodes (d the outer coordinator), y() its children, o() its children as tracked.
 */
abstract class J_2 {
    abstract val G: Delegate

    abstract val F: Nodes

    abstract fun y(): a0.e_2<Any?>

    abstract fun o(): Any?

    /** The layout delegate: a is the node, h a counter reset before a layout pass, q the lookahead pass. */
    class Delegate(@JvmField val a: J_2) {
        @JvmField
        var h: Int = 0

        @JvmField
        var q: X_2? = null
    }

    class Nodes(@JvmField val d: Any?) {
        /** The tail (e) and head (f) of the chain. */
        @JvmField
        var e: Any? = null

        @JvmField
        var f: Any? = null
    }

    /** The parent layout node, if any. */
    open fun u(): J_2? = null

    /** The node's modifier (k0.p_2), set by c0. */
    var modifier: Any? = null

    /** Sets the node's modifier. */
    open fun c0(modifier: Any?) {
        this.modifier = modifier
    }
}
