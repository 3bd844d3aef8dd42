package I

/** Stands in for the Compose foundation result (R8 name I.t_2) built from a state, its root and their Ec.p_2. */
class t_2(@JvmField val a: d_2, @JvmField val b: s_2, @JvmField val c: Ec.p_2)
