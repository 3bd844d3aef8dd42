package p0

/** Stands in for a Compose UI modifier node as R8 merged it (p0.u_2): M0 finds its related node. */
abstract class u_2 {
    abstract fun M0(): n_2
}

/** Stands in for the Compose UI node that p0.u_2.M0 finds (R8 name p0.n_2). */
abstract class n_2
