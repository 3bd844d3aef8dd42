package V7

/** Stands in for the consent SDK's FormError (R8 name V7.h_2): a is its message. */
class h_2(@JvmField val a: String?)
