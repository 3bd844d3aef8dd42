package app.compose

import kotlin.jvm.internal.Lambda

/**
 * Draws a horizontal line of [strokeWidth] across the full width, along the top edge.
 */
class DividerDrawLambda(
    val color: Long,
    val strokeWidth: Float,
) : Lambda<Unit>(1), (t0.d_2) -> Unit {
    override fun invoke(dispatchCls: t0.d_2) {
        val w = dispatchCls.n0(strokeWidth)
        val h = dispatchCls.n0(strokeWidth)
        // The line is centred at half the stroke width, so the stroke hangs down from the top
        // edge. With width 4 it sits at y = 2.
        val pStart = r4.g_2.b(0f, h / 2f)
        val pEnd = r4.g_2.b(q0.g_2.e(dispatchCls.d()), dispatchCls.n0(strokeWidth) / 2f)
        dispatchCls.o(
            color,
            pStart,
            pEnd,
            w,
            0,
            null,
            1f,
            null,
            3,
        )
    }
}
