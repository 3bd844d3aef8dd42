package brush

import brush.p_2
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

/**
 * Data class which combines a brush and an alpha value.
 * @param value brush used for styling.
 * @param alpha alpha property
 *
 * @constructor Initialises instance of [BrushStyle] with value of brush and alpha.
 */
data class BrushStyle(
    val value: ShaderBrush,
    val alpha: Float
) :
    p_2 {
    /**
     * Same value for every instance, independent of the brush and alpha.
     */
    override val b: Long
        get() = Color.Unspecified.value.toLong()
    override val c: Brush
        get() = value
    /**
     * Returns the stored alpha unchanged, with no clamping.
     */
    override fun a(): Float {
        return alpha
    }
}
