package X

/** Stands in for a holder of Compose float states as R8 merged it (X.n_2): a.k the offset, a.l the velocity. */
class n_2(@JvmField val a: States) {
    class States(@JvmField val k: Any?, @JvmField val l: Any?)
}
