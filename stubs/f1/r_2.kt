package f1

/** Stands in for Compose text's geometric transform as R8 merged it: a the horizontal scale, b the skew. */
class r_2(@JvmField val a: Float, @JvmField val b: Float)
