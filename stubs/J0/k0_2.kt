package J0

/**
 * Stands in for Compose UI's NodeCoordinator (R8 name J0.k0_2): M is its lookahead delegate (Q0()
 * reads it; h: placing for alignment), c its measured size packed as width and height, S0() its
 * tail modifier node (n: attached).
 */
abstract class k0_2 {
    @JvmField
    var M: Lookahead? = null

    @JvmField
    var c: Long = 0L

    fun Q0(): Lookahead? = M

    abstract fun S0(): Node

    class Lookahead {
        @JvmField
        var h: Boolean = false
    }

    class Node {
        @JvmField
        var n: Boolean = false
    }
}
