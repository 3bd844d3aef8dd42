package ixvelio.app.remove.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.remove.progress.ProgressAnimatorListener

/**
 * An indeterminate progress bar: a bar [percent] of the width wide that slides across as
 * [fraction] goes from 0 to 1 (ProgressAnimatorListener sets both [fraction] and [rect]).
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var fraction = 0f
    var percent = 30
    val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(ProgressAnimatorListener(this@ProgressView))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint)
    }
}
