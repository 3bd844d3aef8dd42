package brush

import android.graphics.PointF
import android.graphics.RectF
import app.holder.CallbackHolder
import java.util.Stack

/**
 * The strokes of the remove-object pad: [undoStack] holds the drawn actions in order, [redoStack]
 * the undone ones. [callbacks] redraws the pad's views when the strokes of a brush type change.
 */
class BrushState {
    var callbacks: CallbackHolder? = null
    val undoStack = Stack<BrushAction>()
    val redoStack = Stack<BrushAction>()
    var brushType: BrushType = BrushType.BRUSH

    /** Half the brush width, in content coordinates. */
    var radius: Float = 35f

    /** The stroke the finger is drawing; null between strokes. */
    var currentAction: BrushAction? = null
    val lastPoint = PointF()

    /** Where the image lies in the pad's content; the strokes are kept relative to it. */
    var imageRect = RectF()

    val holder: CallbackHolder?
        get() = callbacks

    /**
     * Extends the current stroke to (x, y), starting a new one (and dropping the redo stack) when
     * none is drawn. A brush stroke starts with a dab and goes on in straight pieces; a lasso adds
     * the point to its line.
     */
    fun addPoint(x: Float, y: Float) {
        val action = currentAction ?: BrushAction(brushType, width = radius * 2).also {
            currentAction = it
            undoStack.push(it)
            redoStack.clear()
        }
        if (action.type == BrushType.LASSO_PLUS || action.type == BrushType.LASSO_MINUS) {
            if (action.points.isEmpty()) action.path.moveTo(x, y) else action.path.lineTo(x, y)
            action.points.add(PointF(x, y))
        } else if (action.segments.isEmpty()) {
            action.segments.add(CircleSegment(x, y, radius))
        } else {
            action.segments.add(CurveSegment(lastPoint.x, lastPoint.y, x, y))
        }
        lastPoint.set(x, y)
        callbacks?.applyBrushType(action.type)
    }

    /** The RESTORE strokes, oldest first. */
    fun restoreActions(): List<BrushAction> = undoStack.filter { it.type == BrushType.RESTORE }

    /** The strokes that mark the area to erase (brush and lasso), oldest first. */
    fun snapActions(): List<BrushAction> = undoStack.filter { it.type != BrushType.RESTORE }

    fun drawActions(): List<BrushAction> = snapActions()
}
