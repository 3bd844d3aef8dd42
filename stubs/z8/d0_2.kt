package z8

/** Stands in for Compose's Rect builders (R8 name z8.d0_2): a makes the rect at a packed offset with a packed size. */
object d0_2 {
    @JvmStatic
    fun a(offset: Long, size: Long): q0.e_2 {
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits(size.toInt())
        return q0.e_2(left, top, left + width, top + height)
    }
}
