package ixvelio.app.remove.screen.removeobj.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import brush.BrushAction

/**
 * The RESTORE strokes of the remove-object pad: each shows the original image under it.
 * [maskBitmap] is their mask (white where restored) in the original image's pixels.
 */
class RestoreDrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var actions: List<BrushAction> = emptyList()
    private var imageRect = RectF()
    private var originalBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setOriginalBitmap(bitmap: Bitmap) {
        originalBitmap = bitmap
        invalidate()
    }

    fun setBrushActions(list: List<BrushAction>) {
        actions = list
        invalidate()
    }

    /** [rect] is where the image lies in this view; the strokes are in the same coordinates. */
    fun setLayout(rect: RectF, list: List<BrushAction>) {
        imageRect = RectF(rect)
        actions = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val original = originalBitmap
        val strokePaint = Paint(paint)
        if (original != null && !imageRect.isEmpty) {
            val shader = BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader.setLocalMatrix(imageToView(original.width, original.height))
            strokePaint.shader = shader
        }
        val layer = canvas.saveLayer(null, null)
        actions.forEach { it.draw(canvas, strokePaint) }
        canvas.restoreToCount(layer)
    }

    /** The restore mask, the size of the original image (or of this view before one is set). */
    val maskBitmap: Bitmap
        get() {
            val original = originalBitmap
            val width = original?.width ?: width.coerceAtLeast(1)
            val height = original?.height ?: height.coerceAtLeast(1)
            val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mask)
            canvas.drawColor(Color.BLACK)
            if (original != null && !imageRect.isEmpty) {
                val viewToImage = Matrix()
                imageToView(width, height).invert(viewToImage)
                canvas.concat(viewToImage)
            }
            actions.forEach { it.draw(canvas, paint) }
            return mask
        }

    private fun imageToView(width: Int, height: Int): Matrix = Matrix().apply {
        setRectToRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), imageRect, Matrix.ScaleToFit.FILL)
    }
}
