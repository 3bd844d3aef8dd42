package H

/** Stands in for the Compose foundation result (R8 name H.i_2) built from a state, its root and their Ec.p_2. */
class i_2(@JvmField val a: z_2, @JvmField val b: h_2, @JvmField val c: Ec.p_2)
