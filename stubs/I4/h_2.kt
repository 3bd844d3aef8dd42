package I4

/** Stands in for Coil's target size as R8 merged it: a the width, b the height in px; c the original size (no target). */
class h_2(@JvmField val a: Int, @JvmField val b: Int) {
    companion object {
        @JvmField
        val c: h_2 = h_2(Int.MIN_VALUE, Int.MIN_VALUE)
    }
}
