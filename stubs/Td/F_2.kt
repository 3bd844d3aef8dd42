package Td

/**
 * Stands in for a Compose foundation drag/anchor node as R8 merged it (Td.F_2): n holds its
 * offset states (an X.n_2), d() its anchors, which give the offset of a value (c, NaN when the
 * value has no anchor), i() sets the pending target and h() settles on a value.
 */
abstract class F_2 {
    @JvmField
    var n: Any? = null

    abstract fun d(): Anchors

    abstract fun i(target: Any?)

    abstract fun h(value: Any?)

    interface Anchors {
        fun c(value: Any?): Float
    }
}
