package U0

/** Stands in for Compose's AnnotatedString (R8 name U0.g_2): b is its text. */
class g_2(@JvmField val b: String)
