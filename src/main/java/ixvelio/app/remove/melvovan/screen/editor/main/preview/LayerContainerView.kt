package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import imaging.BitmapDecoder
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The layers of a template, drawn in order: its background, then each layer, each image at its size
 * in the template's px (the whole template when it names none) and at the default place, the
 * middle, since a [ixvelio.app.remove.melvovan.data.template.Position] names no other.
 */
class LayerContainerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The template whose layers are drawn. */
    var template: Template? = null

    /** The layers as drawn now, into a bitmap of the template's size. */
    suspend fun captureBitmap(aspectRatio: AspectRatio): Bitmap {
        val bitmap = Bitmap.createBitmap(aspectRatio.width, aspectRatio.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val layers = listOfNotNull(template?.background?.image) + template?.nonNullConcepts.orEmpty().mapNotNull { it.image }
        layers.forEach { image ->
            val width = if (image.width > 0) image.width else aspectRatio.width.toFloat()
            val height = if (image.height > 0) image.height else aspectRatio.height.toFloat()
            val left = (aspectRatio.width - width) / 2
            val top = (aspectRatio.height - height) / 2
            // An image whose file or url (a served background) can't be read is left out.
            val layer = image.path?.let { if (Uri.parse(it).scheme == null) BitmapFactory.decodeFile(it) else BitmapDecoder.decode(context, it) } ?: return@forEach
            canvas.drawBitmap(layer, null, RectF(left, top, left + width, top + height), null)
        }
        return bitmap
    }
}
