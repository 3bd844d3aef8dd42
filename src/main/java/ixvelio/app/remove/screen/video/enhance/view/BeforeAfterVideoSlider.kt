package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Compares a video before and after enhancing: its first child (the before video) shows left of a
 * divider that the finger moves, its second child right of it.
 */
class BeforeAfterVideoSlider(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val dividerPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4f
    }
    private var dividerX = -1f

    init {
        setWillNotDraw(false)
    }

    /** Moves the divider to [x] px from the left edge. */
    fun setDividerX(x: Float) {
        dividerX = x.coerceIn(0f, width.toFloat())
        getChildAt(0)?.clipBounds = android.graphics.Rect(0, 0, dividerX.toInt(), height)
        getChildAt(1)?.clipBounds = android.graphics.Rect(dividerX.toInt(), 0, width, height)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val x = if (dividerX < 0) width / 2f else dividerX
        canvas.drawLine(x, 0f, x, height.toFloat(), dividerPaint)
    }

    /** A slider's value, 0..100, moves the divider across the width. */
    fun onSliderValueChange(slider: com.google.android.material.slider.Slider, value: Float, fromUser: Boolean) {
        setDividerX(width * (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom))
    }
}
