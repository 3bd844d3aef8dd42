package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The layers of a template, drawn in order: its background over the whole template, then each
 * layer's image at its size in the template's px, at the default place (the middle), since a
 * [ixvelio.app.remove.melvovan.data.template.Position] names no other.
 */
class LayerContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The template whose layers are drawn. */
    var template: Template? = null

    /** The layers as drawn now, into a bitmap of the template's size. */
    fun captureBitmap(aspectRatio: AspectRatio): Bitmap {
        val bitmap = Bitmap.createBitmap(aspectRatio.width, aspectRatio.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val whole = RectF(0f, 0f, aspectRatio.width.toFloat(), aspectRatio.height.toFloat())
        template?.background?.image?.let { drawImage(canvas, it, whole) }
        template?.nonNullConcepts?.forEach { concept ->
            val image = concept.image ?: return@forEach
            val width = if (image.width > 0) image.width else whole.width()
            val height = if (image.height > 0) image.height else whole.height()
            val left = (whole.width() - width) / 2
            val top = (whole.height() - height) / 2
            drawImage(canvas, image, RectF(left, top, left + width, top + height))
        }
        return bitmap
    }

    // An image whose file can't be read is left out.
    private fun drawImage(canvas: Canvas, image: Image, place: RectF) {
        val bitmap = image.path?.let { BitmapFactory.decodeFile(it) } ?: return
        canvas.drawBitmap(bitmap, null, place, null)
    }
}
