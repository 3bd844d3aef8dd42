package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * A loupe: while a finger brushes over a view it shows, magnified, the part of that view under the
 * finger, with the brush drawn as a circle.
 */
class MiniMapImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }
    private var cursorRadius = 0f
    private var showBrush = false

    /**
     * Shows the part of [source] around ([x], [y]) at twice its size; [radius] is the brush
     * radius, drawn when [showBrush].
     */
    fun showCursor(source: View, x: Float, y: Float, radius: Float, showBrush: Boolean) {
        if (width == 0 || height == 0) return
        val zoom = 2f
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(width / 2f, height / 2f)
        canvas.scale(zoom, zoom)
        canvas.translate(-x, -y)
        source.draw(canvas)
        setImageBitmap(bitmap)
        cursorRadius = radius * zoom
        this.showBrush = showBrush
        visibility = VISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showBrush) canvas.drawCircle(width / 2f, height / 2f, cursorRadius, cursorPaint)
    }
}
