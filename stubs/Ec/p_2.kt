package Ec

/** Stands in for the Compose foundation pair (R8 name Ec.p_2) of an ic.g_2 and the root it belongs to. */
class p_2(@JvmField val a: ic.g_2, @JvmField val b: Any?)
