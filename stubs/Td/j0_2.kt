package Td

import java.util.Locale

/** Stands in for a Compose text word iterator as R8 merged it (R8 name Td.j0_2): a its kind, b the text, c its locale. */
class j0_2(@JvmField val a: Int, @JvmField val b: CharSequence, @JvmField val c: Locale)
