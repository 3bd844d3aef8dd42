package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A layer that gives out the mask drawn on it. */
interface SelectiveEditorMask {
    /** A copy of the mask drawn so far, or null when nothing was drawn. */
    fun exportMask(): Bitmap?
}

/**
 * The board the selection mask is drawn on with a finger: each touch point paints a round spot.
 * While locked, touches draw nothing.
 */
class MaskPointBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), SelectiveEditorMask {

    private var locked = false
    private var mask: Bitmap? = null
    private val maskCanvas = Canvas()
    private val brush = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val overlay = Paint().apply { alpha = 128 }
    private val brushRadius = 24f * resources.displayMetrics.density

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked || width == 0 || height == 0) return false
        if (mask == null) {
            mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8).also(maskCanvas::setBitmap)
        }
        maskCanvas.drawCircle(event.x, event.y, brushRadius, brush)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mask?.let { canvas.drawBitmap(it, 0f, 0f, overlay) }
    }

    override fun exportMask(): Bitmap? = mask?.copy(Bitmap.Config.ALPHA_8, false)

    /** Shows or hides the drawn mask. */
    fun showMask(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }
}
