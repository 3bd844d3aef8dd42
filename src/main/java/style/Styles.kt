package style

/** A colour of a text style, as a packed Compose colour value. */
data class ColorHolder(val value: Long)

/** The default border of a text layer. */
class DefaultBorder

/** A padding of [value] dp. */
data class Padding(val value: Int)

/**
 * A text shadow: its [color], the [darkerColor] drawn under it, its [scale], its [offset] as a part
 * of the text size, and its [blurRadius].
 */
data class ShadowStyle(
    val color: Long,
    val darkerColor: ColorHolder,
    val scale: Float,
    val offset: Float,
    val blurRadius: Int,
)

/** Defaults of the text styles. */
object Defaults {
    /** The scale of a shadow that is not enlarged. */
    const val SCALE: Float = 1f
}
