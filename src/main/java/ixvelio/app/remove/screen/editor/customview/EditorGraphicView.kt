package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle

/** The canvas layer of the stickers and texts placed on the image; one of them may be selected. */
class EditorGraphicView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The sticker or text selected on the layer, or null. */
    var selectedGraphic: Any? = null

    fun clearSelection() {
        selectedGraphic = null
        invalidate()
    }

    private var graphics: CustomViewState? = null
    private var images: Map<String, Bitmap> = emptyMap()

    /** Shows [state]'s stickers, whose [images] are loaded by their url, and texts over the image. */
    fun setGraphics(state: CustomViewState?, images: Map<String, Bitmap>) {
        graphics = state
        this.images = images
        invalidate()
    }

    /** Draws the graphics over the part of the canvas that the image fills. */
    override fun onDraw(canvas: Canvas) {
        val image = (parent as? EditorCanvasView)?.binding?.image ?: return
        val drawable = image.drawable ?: return
        val area = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        image.imageMatrix.mapRect(area)
        area.offset(image.left + image.paddingLeft - left.toFloat(), image.top + image.paddingTop - top.toFloat())
        draw(canvas, area, graphics, images)
    }

    companion object {
        /** The images of [state]'s stickers, by their url; a sticker that can't be loaded is left out. */
        suspend fun loadImages(context: Context, state: CustomViewState?): Map<String, Bitmap> =
            state?.stickers.orEmpty().mapNotNull { sticker ->
                val request = ImageRequest.Builder(context).data(sticker.url).allowHardware(false).build()
                context.imageLoader.execute(request).drawable?.let { sticker.url to it.toBitmap() }
            }.toMap()

        /**
         * Draws [state] into [area]: each sticker a third of the area's shorter side, in its middle,
         * then the texts in the text style's colour, one line each, from the middle down.
         */
        fun draw(canvas: Canvas, area: RectF, state: CustomViewState?, images: Map<String, Bitmap>) {
            state ?: return
            val side = minOf(area.width(), area.height()) / 3
            for (sticker in state.stickers) {
                val bitmap = images[sticker.url] ?: continue
                val place = RectF(area.centerX() - side / 2, area.centerY() - side / 2, area.centerX() + side / 2, area.centerY() + side / 2)
                canvas.drawBitmap(bitmap, null, place, Paint(Paint.FILTER_BITMAP_FLAG))
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = EditorTextStyle().color
                textSize = side / 2
                textAlign = Paint.Align.CENTER
            }
            state.texts.forEachIndexed { line, text ->
                canvas.drawText(text, area.centerX(), area.centerY() + paint.textSize * (line + 0.5f), paint)
            }
        }
    }
}
