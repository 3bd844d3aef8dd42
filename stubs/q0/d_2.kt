package q0

/** Stands in for Compose's Offset as boxed under its R8 name: a packs x (high 32 bits) and y (low) as float bits. */
class d_2(@JvmField val a: Long)
