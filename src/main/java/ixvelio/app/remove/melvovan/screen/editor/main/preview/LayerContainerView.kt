package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.data.template.AspectRatio

/** The layers of a template, drawn in order. */
class LayerContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The layers as drawn now, scaled into a bitmap of the template's size. */
    fun captureBitmap(aspectRatio: AspectRatio): Bitmap {
        val bitmap = Bitmap.createBitmap(aspectRatio.width, aspectRatio.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (width > 0 && height > 0) {
            canvas.scale(aspectRatio.width.toFloat() / width, aspectRatio.height.toFloat() / height)
        }
        draw(canvas)
        return bitmap
    }
}
