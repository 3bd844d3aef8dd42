package collage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.editor.CollageData
import imaging.UriResolver
import app.editor.EditorUiState
import app.editor.applyAdjustment
import android.net.Uri
import gpu.LookupFilter
import image.loadBitmap
import kotlinx.coroutines.launch
import minebex.ui.CollageTransform
import util.viewScope

/**
 * One cell of the collage canvas: draws its photo center-cropped inside the cell, less the
 * border, with rounded corners. A tap runs [onClick]; while [touchable], a drag moves the photo
 * through [onSwapListener], which swaps it with the cell it is let go over.
 */
@SuppressLint("ViewConstructor")
class CollageItemView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private val clipPath = Path()
    private var bitmap: Bitmap? = null

    /** The photo as loaded, before the adjustments and filter of [collageData]. */
    private var original: Bitmap? = null
    private var lastX = 0f
    private var lastY = 0f

    /** The cell in the canvas's coordinates. */
    val rectF = RectF()

    /** The part of the cell the photo fills: the cell less the border. */
    val contentRectF = RectF()

    var borderSize: Float = 0f
        set(value) {
            field = value
            relayout(parentWidth, parentHeight)
        }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var data: CollageItem? = null
        set(value) {
            val uriChanged = field?.uri != value?.uri
            field = value
            if (uriChanged) loadImage()
        }

    var onClick: Function0<Any?>? = null

    var onSwapListener: CollageSwapListener? = null

    var transform: CollageTransform? = null
        set(value) {
            field = value
            invalidate()
        }

    var touchable: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var collageData: CollageData? = null
    var editorUiState: EditorUiState? = null

    val itemId: String get() = data?.label.orEmpty()

    private var parentWidth = 0
    private var parentHeight = 0

    init {
        setOnClickListener { onClick?.invoke() }
    }

    private fun loadImage() {
        val uri = data?.uri
        if (uri == null) {
            original = null
            bitmap = null
            invalidate()
            return
        }
        viewScope.launch {
            original = UriResolver.loadBitmap(context, uri)
            bitmap = edited(original)
            invalidate()
        }
    }

    /** Places the cell in a canvas of [w] x [h]. */
    fun relayout(w: Int, h: Int) {
        parentWidth = w
        parentHeight = h
        val bounds = data?.bounds ?: return
        rectF.set(bounds.left * w, bounds.top * h, bounds.right * w, bounds.bottom * h)
        contentRectF.set(rectF)
        contentRectF.inset(borderSize, borderSize)
        layoutParams = FrameLayout.LayoutParams(
            contentRectF.width().toInt().coerceAtLeast(0),
            contentRectF.height().toInt().coerceAtLeast(0),
        )
        x = contentRectF.left
        y = contentRectF.top
        invalidate()
    }

    /** The photo scaled to cover [target], moved by the cell's transform. */
    private fun photoMatrix(image: Bitmap, target: RectF): Matrix {
        val scale = maxOf(target.width() / image.width, target.height() / image.height)
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate(
                target.left + (target.width() - image.width * scale) / 2,
                target.top + (target.height() - image.height * scale) / 2,
            )
            transform?.let { tf -> (tf.previewing ?: tf.finalizing ?: tf.matrix)?.let { postConcat(it) } }
        }
    }

    private fun drawPhoto(canvas: Canvas, target: RectF, radius: Float) {
        val image = bitmap ?: return
        clipPath.reset()
        clipPath.addRoundRect(target, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawBitmap(image, photoMatrix(image, target), paint)
        canvas.restoreToCount(save)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val target = RectF(0f, 0f, width.toFloat(), height.toFloat())
        drawPhoto(canvas, target, cornerRadius)
        if (touchable) canvas.drawRoundRect(target, cornerRadius, cornerRadius, selectionPaint)
    }

    /** Draws the photo into [canvas], a render of the whole collage at [scale] times its size. */
    fun drawContent(canvas: Canvas, scale: Float) {
        val target = RectF(
            contentRectF.left * scale,
            contentRectF.top * scale,
            contentRectF.right * scale,
            contentRectF.bottom * scale,
        )
        drawPhoto(canvas, target, cornerRadius * scale)
    }

    /** Keeps the adjustments and filter the photo is shown with, and draws it again. */
    suspend fun applyEditorState(collageData: CollageData, editorUiState: EditorUiState) {
        this.collageData = collageData
        this.editorUiState = editorUiState
        bitmap = edited(original) ?: bitmap
        invalidate()
    }

    /** [image] through the LUT filter and the adjustments of [collageData]. */
    private suspend fun edited(image: Bitmap?): Bitmap? {
        val data = collageData ?: return image
        var out = image?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val lutUrl = data.filter?.lutUrl
        if (lutUrl != null) {
            // The LUT at its own size, as the editor loads it (image.loadBitmap).
            loadBitmap(context, Uri.parse(lutUrl))?.let { LookupFilter().apply(out, it, 1f) }
        }
        if (data.adjusts.isNotEmpty()) out = applyAdjustment(out, data.adjusts.associate { it.key to it.value })
        return out
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                onSwapListener?.onDragStart(this)
            }
            MotionEvent.ACTION_MOVE -> {
                onSwapListener?.onDrag(event.rawX - lastX, event.rawY - lastY)
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onSwapListener?.onDragEnd()
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /** An image view showing the photo of [view], to drag over the other cells. */
        @JvmStatic
        fun create(context: Context, view: CollageItemView): ImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageBitmap(view.bitmap)
            layoutParams = FrameLayout.LayoutParams(view.width, view.height)
            x = view.x
            y = view.y
        }
    }
}
