package z

/** Stands in for a holder of an offset state as R8 merged it (z.n_2): a is the state. */
class n_2(@JvmField val a: Any?)

/** Stands in for a boxed offset as R8 merged it (z.l_2): a packs x and y as float bits. */
class l_2(@JvmField val a: Long)
