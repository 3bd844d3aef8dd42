package u

/**
 * Stands in for androidx.collection's ScatterSet as R8 named it (u.L_2): a its metadata words
 * (one control byte per slot, high bit set for an empty or deleted slot), b its elements.
 */
class L_2(@JvmField val a: LongArray, @JvmField val b: Array<Any?>)
