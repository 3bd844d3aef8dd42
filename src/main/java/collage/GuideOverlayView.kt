/*
 * Draws a white rectangle around the selected cell above the other cells, and works out which of
 * that cell's edges face another cell rather than the canvas border.
 */
package collage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Drawn above the cells: the guides around the selected cell. [adjustableEdges] are the edges of
 * that cell that lie inside the canvas, beside another cell.
 */
class GuideOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private val guide = RectF()

    var callback: CollageSwapListener? = null

    var adjustableEdges: List<CollageEdge> = emptyList()
        private set

    fun showGuidesFor(item: CollageItemView) {
        // The guide copies the cell's rect when this is called, so it does not follow later moves
        // of the cell until this is called again.
        guide.set(item.rectF)
        val parent = parent as? View
        // Edges are measured against the parent's size when the parent is a View, and otherwise
        // against this view's own size.
        val w = (parent?.width ?: width).toFloat()
        val h = (parent?.height ?: height).toFloat()
        adjustableEdges = buildList {
            // There is a 4-pixel tolerance, so an edge within 4 of the canvas border counts as
            // lying on it. For example, a cell from 0 to 540 across a 1080-wide canvas gets RIGHT
            // but not LEFT.
            if (item.rectF.top > 4) add(CollageEdge.TOP)
            if (item.rectF.left > 4) add(CollageEdge.LEFT)
            if (item.rectF.bottom < h - 4) add(CollageEdge.BOTTOM)
            if (item.rectF.right < w - 4) add(CollageEdge.RIGHT)
        }
        visibility = VISIBLE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(guide, paint)
    }
}
