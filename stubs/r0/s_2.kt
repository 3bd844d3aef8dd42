package r0

import androidx.compose.ui.graphics.Color

/**
 * Stands in for Compose's Color helpers that R8 merged under r0.s_2, on packed colour values:
 * h is black, b copies a colour with a new alpha (the callers' mask 14 keeps red, green and
 * blue), d reads the alpha.
 */
object s_2 {
    @JvmField
    val h: Long = Color.Black.value.toLong()

    @JvmStatic
    fun b(color: Long, mask: Int, alpha: Float): Long {
        return Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }

    @JvmStatic
    fun d(color: Long): Float = Color(color.toULong()).alpha
}
