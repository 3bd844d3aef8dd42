package ec

import coil.decode.DecodeUtils
import coil.size.Scale
import kotlin.math.roundToInt

/**
 * Stands in for Coil's decode helpers as R8 merged them: j the scale that takes a source size to a
 * target size (as Coil computes it), C a value rounded to the nearest int.
 */
object a_2 {
    @JvmStatic
    fun j(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: I4.g_2): Double =
        DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, Scale.valueOf(scale.name))

    @JvmStatic
    fun C(value: Double): Int = value.roundToInt()
}
