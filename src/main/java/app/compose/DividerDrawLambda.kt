/*
 * Draws one horizontal line along the top edge of the draw area, from x = 0 to the full width,
 * with butt caps. The stroke width, converted from Dp to pixels, is used both as the stroke
 * thickness and, halved, as the line's y position, so the whole stroke lies inside the top edge.
 */
package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * Draws a horizontal line of [strokeWidth] across the full width, along the top edge.
 */
class DividerDrawLambda(
    val color: Long,
    val strokeWidth: Float,
) : Lambda<Unit>(1), (DrawScope) -> Unit {
    override fun invoke(dispatchCls: DrawScope) {
        // `w`, `h` and the end point's y are the same pixel value; at density 2, a strokeWidth of
        // 1 gives 2 px, so the line sits at y = 1 and covers y from 0 to 2.
        val w = with(dispatchCls) { Dp(strokeWidth).toPx() }
        val h = with(dispatchCls) { Dp(strokeWidth).toPx() }
        val pStart = Offset(0f, h / 2f)
        val pEnd = Offset(dispatchCls.size.width, with(dispatchCls) { Dp(strokeWidth).toPx() } / 2f)
        dispatchCls.drawLine(
            Color(color.toULong()),
            pStart,
            pEnd,
            w,
            StrokeCap.Butt,
            null,
            1f,
            null,
            BlendMode.SrcOver,
        )
    }
}
