package geometry

/**
 * Stands in for Compose's Size/DpSize accessors as R8 left them (geometry.PackedSize): a size is
 * two floats in a Long, the width in the high 32 bits and the height in the low 32 bits.
 */
object PackedSize {
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
