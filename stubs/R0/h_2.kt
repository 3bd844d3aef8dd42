package R0

/** Stands in for Compose UI's ScrollAxisRange (R8 name R0.h_2): a the current value, b the maximum. */
class h_2(@JvmField val a: () -> Float, @JvmField val b: () -> Float)
