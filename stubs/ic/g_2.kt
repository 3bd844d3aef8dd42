package ic

/** Stands in for a Compose foundation value (R8 name ic.g_2). */
abstract class g_2
