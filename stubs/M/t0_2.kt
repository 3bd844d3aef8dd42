package M

/** Stands in for the Compose foundation text builder (R8 name M.t0_2) that transforms edit: b is its text. */
class t0_2(@JvmField var b: U0.g_2?)
