package Q0

/** Stands in for Compose UI's scroll-capture candidate (R8 name Q0.j_2): the node, its depth, its bounds and its coordinator. */
class j_2(
    @JvmField val a: R0.m_2,
    @JvmField val b: Int,
    @JvmField val c: B0.c_2.Bounds,
    @JvmField val d: J0.k0_2,
)
