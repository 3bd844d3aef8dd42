package J0

/**
 * Stands in for Compose UI's node helpers (R8 name J0.g_2): n the layout node of a node (none for
 * these stand-in nodes), d pops the last node of a stack, m and l the coordinator of a node, which
 * an unattached node does not have.
 */
object g_2 {
    @JvmStatic
    fun n(node: n_2): J_2? = null

    @JvmStatic
    fun d(stack: a0.e_2<k0.o_2>?): k0.o_2? =
        if (stack == null || stack.c == 0) null else stack.k(stack.c - 1)

    @JvmStatic
    fun m(node: n_2): k0_2 = l(node, 2)

    @JvmStatic
    fun l(node: n_2, kind: Int): k0_2 = throw IllegalStateException("Node $node of kind $kind is not attached")
}
