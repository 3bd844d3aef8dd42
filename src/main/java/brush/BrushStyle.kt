package brush

import brush.p_2
import r0.L_2
import r0.o_2
import r0.s_2

/**
 * Data class which combines a brush and an alpha value.
 * @param value brush used for styling.
 * @param alpha alpha property
 *
 * @constructor Initialises instance of [BrushStyle] with value of brush and alpha.
 */
data class BrushStyle(
    val value: L_2,
    val alpha: Float
) :
    p_2 {
    /**
     * Same value for every instance, independent of the brush and alpha.
     */
    override val b: Long
        get() = s_2.h
    override val c: o_2
        get() = value
    /**
     * Returns the stored alpha unchanged, with no clamping.
     */
    override fun a(): Float {
        return alpha
    }
}
