package M

/**
 * Stands in for a Compose foundation text transformer (R8 name M.P0_2): b is the text it holds,
 * c the transforms (each a one-argument function run on an M.t0_2 builder).
 */
class P0_2(@JvmField var b: U0.g_2?, @JvmField val c: List<Any?>)
