package app.compose.layout

import geometry.PackedSize
import measure.MeasurableNode
import measure.MeasuringScope
import unit.LayoutConstraints
import unit.ScreenDensity
import kotlin.math.roundToInt

/**
 * Lays the child out at the available constraint size, computed by way of the density-converted
 * intrinsic size. A zero or unspecified intrinsic dimension keeps that constraint limit as is.
 */
class ScaleLayoutMeasure(
    val size: Long,
    val density: ScreenDensity
) : Function3<MeasuringScope, MeasurableNode, LayoutConstraints, Any> {

    override fun invoke(scope: MeasuringScope, measurable: MeasurableNode, constraints: LayoutConstraints): Any {

        // intrinsic size
        val intrinsicSize = com.bumptech.glide.c_2.c(
            density.toPx(PackedSize.width(size)),
            density.toPx(PackedSize.height(size))
        )

        // constraints size
        val constraintsSize = com.bumptech.glide.c_2.c(
            constraints.maxWidth.toFloat(),
            constraints.maxHeight.toFloat()
        )

        // calculate scale factors for width and height
        // (sizes are packed as two floats: width in the high 32 bits, height in the low 32 bits)
        val scaleFactorsWidth: Float =
            Float.fromBits((constraintsSize shr 32).toInt()) / Float.fromBits((intrinsicSize shr 32).toInt())
        val scaleFactorsHeight: Float =
            Float.fromBits((constraintsSize and 0xffffffffL).toInt()) / Float.fromBits((intrinsicSize and 0xffffffffL).toInt())

        // Each factor times the intrinsic size gives back the constraint. For example, intrinsic
        // 100x50 px inside 300x200 gives factors 3 and 4, so the limits are 300x200.
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = (scaleFactorsWidth * PackedSize.width(intrinsicSize))
                    .let { if (it.isNaN()) constraints.maxWidth else it.roundToInt() },
                maxHeight = (scaleFactorsHeight * PackedSize.height(intrinsicSize))
                    .let { if (it.isNaN()) constraints.maxHeight else it.roundToInt() }
            )
        )

        // Kind 0 places the measured child at the origin.
        return scope.layout(placeable.width, placeable.height, emptyMap(), ActionLambda(placeable, 0))

    }
}
