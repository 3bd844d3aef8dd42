package ixvelio.app.remove.screen.selective

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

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
}
