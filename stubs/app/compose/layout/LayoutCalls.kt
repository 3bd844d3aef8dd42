package app.compose.layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Compose UI calls in the shape R8 left them in this package: Density's Dp.toPx() taking the dp
 * value as a float, and MeasureScope.layout taking its placement block as a plain function of the
 * placement scope.
 */
fun Density.toPx(dp: Float): Float = Dp(dp).toPx()

fun MeasureScope.layout(
    width: Int,
    height: Int,
    alignmentLines: Map<AlignmentLine, Int>,
    placementBlock: Function1<Any?, Any>,
): MeasureResult = layout(width, height, alignmentLines) { placementBlock(this) }
