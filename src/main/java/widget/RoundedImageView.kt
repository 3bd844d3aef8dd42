/*
 * Clips an image view's drawing to a rounded rectangle the size of the view, rebuilt on every draw
 * so a size change needs no extra step.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose content is clipped to a rectangle with corners of [cornerRadius] px.
 */
class RoundedImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused across draws, so onDraw allocates no path or rect.
     */
    private val clipPath = Path()
    private val bounds = RectF()

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Redraws so a new radius shows at once.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restoring to the saved count ends the clip once the image is drawn, so later drawing on
        // this canvas is not clipped.
        canvas.restoreToCount(save)
    }
}
