package brush

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** One piece of a brush stroke, in the pad's content coordinates. */
sealed class BrushSegment

/** A straight piece of a stroke from (x1, y1) to (x2, y2), drawn as wide as its action. */
data class CurveSegment(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : BrushSegment()

/** The round dab where a stroke starts. */
data class CircleSegment(val x: Float, val y: Float, val radius: Float) : BrushSegment()

/**
 * One stroke: brush strokes keep their [segments] and [width]; lasso strokes keep their [points]
 * and the [path] through them.
 */
data class BrushAction(
    val type: BrushType,
    val path: Path = Path(),
    val points: MutableList<PointF> = mutableListOf(),
    val segments: MutableList<BrushSegment> = mutableListOf(),
    val width: Float = 0f,
) {
    val brushType: BrushType
        get() = type

    /**
     * Draws the stroke with [paint]'s colour. LASSO_MINUS clears what lies under it, so it must
     * be drawn into a bitmap or a layer.
     */
    fun draw(canvas: Canvas, paint: Paint) {
        val stroke = Paint(paint)
        if (type == BrushType.LASSO_MINUS) stroke.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        if (type == BrushType.LASSO_PLUS || type == BrushType.LASSO_MINUS) {
            stroke.style = Paint.Style.FILL
            canvas.drawPath(path, stroke)
            return
        }
        stroke.strokeWidth = width
        stroke.strokeCap = Paint.Cap.ROUND
        for (segment in segments) {
            when (segment) {
                is CurveSegment -> {
                    stroke.style = Paint.Style.STROKE
                    canvas.drawLine(segment.x1, segment.y1, segment.x2, segment.y2, stroke)
                }
                is CircleSegment -> {
                    stroke.style = Paint.Style.FILL
                    canvas.drawCircle(segment.x, segment.y, segment.radius, stroke)
                }
            }
        }
    }
}
