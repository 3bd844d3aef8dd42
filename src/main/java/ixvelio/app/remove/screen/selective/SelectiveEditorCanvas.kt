package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.editor.applyAdjustment

/** The canvas's layers: the image and, above it, the mask. */
class CanvasLayers(val imageView: ImageView, val maskView: View)

/**
 * The selective editor's canvas: the image being edited with the mask board above it.
 */
class SelectiveEditorCanvas @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val maskPointBoardView = MaskPointBoardView(context)

    val layers = CanvasLayers(ImageView(context), maskPointBoardView)

    /** The value of the adjust key selected in the menu. */
    var adjustValue = 0f
        private set

    init {
        addView(layers.imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(maskPointBoardView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getMaskPointBoardView(): MaskPointBoardView = maskPointBoardView

    fun setAdjustValue(value: Float) {
        adjustValue = value
    }

    fun setImage(bitmap: Bitmap?) {
        layers.imageView.setImageBitmap(bitmap)
    }

    /**
     * Shows [content] with [edit]'s values applied: all over for a global edit, only inside the
     * mask for a masked one (nowhere before its mask is taken).
     */
    fun setImage(content: Bitmap?, edit: SelectiveEdit?) {
        if (content == null || edit == null) return setImage(content)
        val adjusted = applyAdjustment(content, edit.adjustValues)
        if (edit is MaskedEdit) {
            val mask = edit.maskData.maskBitmap ?: return setImage(content)
            // The mask was drawn on this view: its image's matrix, inverted, takes it to the image's pixels.
            val toImage = Matrix().also { layers.imageView.imageMatrix.invert(it) }
            val masked = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
            Canvas(masked).apply {
                drawBitmap(mask, toImage, null)
                drawBitmap(adjusted, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
            }
            val out = content.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(out).drawBitmap(masked, 0f, 0f, null)
            return setImage(out)
        }
        setImage(adjusted)
    }
}
