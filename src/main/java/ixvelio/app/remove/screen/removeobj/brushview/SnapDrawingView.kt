package ixvelio.app.remove.screen.removeobj.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import brush.BrushAction
import editor.AutoAiTab
import editor.ToolType
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * The erase marks of the remove-object pad: the brush and lasso strokes, and in auto mode the
 * detected objects (tapped ones selected), the text and wire masks of a scan and a mask result.
 */
class SnapDrawingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    var onBrushChange: (() -> Unit)? = null
    var tool: ToolType = ToolType.MANUAL

    /** Each detected object with its box in this view's coordinates, in detection order. */
    val detectedObjects = LinkedHashMap<DetectObjectModel, RectF>()
    val excludedMaskIds = LinkedHashSet<String>()
    val selectedMaskIds = LinkedHashSet<String>()

    /** Per mask id: the object's mask (base64 PNG of its box) and its box in this view. */
    val faceResults = HashMap<String, Pair<String?, RectF>>()

    /** Maps the image's pixels to this view's coordinates. */
    val imageMatrix = Matrix()

    /** A mask result waiting to be applied, shown over the image. */
    var pendingMaskBitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
            onBrushChange?.invoke()
        }

    private var actions: List<BrushAction> = emptyList()
    private var realImageRect = RectF()
    private var imageRect = RectF()
    private var textMask: String? = null
    private var textMaskVisible = false
    private var wireMask: String? = null
    private var wireMaskVisible = false
    private var autoAiTab = AutoAiTab.OBJECTS
    private val maskCache = HashMap<String, Bitmap?>()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(128, 255, 64, 64) }
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }

    /** Draws a white-on-black mask as translucent red. */
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        colorFilter = ColorMatrixColorFilter(
            floatArrayOf(
                0f, 0f, 0f, 0f, 255f,
                0f, 0f, 0f, 0f, 64f,
                0f, 0f, 0f, 0f, 64f,
                0.5f, 0f, 0f, 0f, 0f,
            )
        )
    }

    /** True once auto mode left something to erase: a selected object or a mask result. */
    val hasAutoResult: Boolean
        get() = selectedMaskIds.isNotEmpty() || pendingMaskBitmap != null

    val maskSelectedIds: List<String>
        get() = selectedMaskIds.toList()

    fun setBrushActions(list: List<BrushAction>) {
        actions = list
        invalidate()
    }

    /** [realImageRect] is the image's own size, [imageRect] where it lies in this view. */
    fun setImagePosition(realImageRect: RectF, imageRect: RectF, list: List<BrushAction>) {
        this.realImageRect = RectF(realImageRect)
        this.imageRect = RectF(imageRect)
        imageMatrix.setRectToRect(realImageRect, imageRect, Matrix.ScaleToFit.FILL)
        actions = list
        invalidate()
    }

    /** Drops the decoded masks, so they are decoded again from the current scan. */
    fun resetMaskCache() {
        maskCache.clear()
    }

    fun setTextMask(mask: String) {
        textMask = mask
        invalidate()
    }

    fun setTextMaskVisibility(visible: Boolean) {
        textMaskVisible = visible
        invalidate()
    }

    fun setWireMask(mask: String) {
        wireMask = mask
        invalidate()
    }

    fun setWireMaskVisibility(visible: Boolean) {
        wireMaskVisible = visible
        invalidate()
    }

    fun setSelectedAutoAiTab(tab: AutoAiTab) {
        autoAiTab = tab
        invalidate()
    }

    /** The brush and lasso strokes as a mask (white where marked), in the image's pixels. */
    val brushBitmap: Bitmap
        get() {
            val width = realImageRect.width().toInt().coerceAtLeast(1)
            val height = realImageRect.height().toInt().coerceAtLeast(1)
            val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mask)
            canvas.drawColor(Color.BLACK)
            val viewToImage = Matrix()
            imageMatrix.invert(viewToImage)
            canvas.concat(viewToImage)
            val white = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
            actions.forEach { it.draw(canvas, white) }
            return mask
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (textMaskVisible) drawMask(canvas, textMask, imageRect)
        if (wireMaskVisible) drawMask(canvas, wireMask, imageRect)
        pendingMaskBitmap?.let { canvas.drawBitmap(it, null, imageRect, maskPaint) }
        if (tool == ToolType.AUTO && autoAiTab == AutoAiTab.OBJECTS) {
            for ((model, rect) in detectedObjects) {
                val id = model.requiredMaskId
                if (id in excludedMaskIds) continue
                canvas.drawRect(rect, boxPaint)
                if (id in selectedMaskIds) drawMask(canvas, faceResults[id]?.first ?: model.mask, rect)
            }
        }
        val layer = canvas.saveLayer(null, null)
        actions.forEach { it.draw(canvas, strokePaint) }
        canvas.restoreToCount(layer)
    }

    private fun drawMask(canvas: Canvas, base64: String?, rect: RectF) {
        if (base64 == null) return
        val bitmap = maskCache.getOrPut(base64) {
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } ?: return
        canvas.drawBitmap(bitmap, null, rect, maskPaint)
    }

    /** True while the restore brush is picked: strokes then mark what to bring back. */
    var isRestoreMode = false

    /** The lasso's points in this view, while a lasso is drawn. */
    var lassoPoints: List<android.graphics.PointF>? = null

    /** Removes the drawn strokes. */
    fun resetPaths() {
        actions = emptyList()
        invalidate()
        onBrushChange?.invoke()
    }

    /** Whether any stroke is drawn. */
    fun hasBrushMask(): Boolean = actions.isNotEmpty()

    /** Whether strokes were drawn with the restore brush. */
    fun hasRestoreMask(): Boolean = isRestoreMode && actions.isNotEmpty()
}

