package h1

/**
 * Stands in for a Compose packed size (R8 name h1.l_2): a is the width in the high 32 bits and the
 * height in the low; the static a compares two packed values.
 */
class l_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(first: Long, second: Long): Boolean = first == second
    }
}
