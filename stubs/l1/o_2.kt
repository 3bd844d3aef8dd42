package l1

/** Stands in for Compose's dialog properties as R8 merged them, built with the given default flags. */
class o_2(@JvmField val a: Int)
