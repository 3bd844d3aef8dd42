package textrange

/** Stands in for Compose text's TextRange helpers (a library internal) on a range packed as start and end in a Long. */
object RangeUtils {
    @JvmStatic
    fun isCollapsed(packed: Long): Boolean = (packed shr 32).toInt() == (packed and 0xFFFFFFFFL).toInt()
}
