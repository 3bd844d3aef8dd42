package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.customview.MiniMapImageView
import java.util.Stack

/**
 * Edits the mask of an image by brushing: in restore mode the brush adds to the mask (keeps the
 * image there), otherwise it erases from it. Each stroke is a step of the undo history; the image
 * is shown through its mask, or whole while [showOriginal] is on.
 */
class RemoveBackgroundEditorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var image: Bitmap? = null
    private var mask: Bitmap? = null
    private var undoStack = Stack<Bitmap>()
    private var redoStack = Stack<Bitmap>()
    private var onBrushChange: (() -> Unit)? = null
    private var miniMapView: MiniMapImageView? = null
    private var showingOriginal = false
    private var canvasSize = 0
    private var lastX = 0f
    private var lastY = 0f

    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /** The brush width, in px of the view. */
    var brushSize: Int = 40

    /** True: the brush restores the mask; false: it erases. */
    var isRestoreMode: Boolean = false

    /** Makes the editor [size] x [size] px, or as large a square as its container holds. */
    fun setCanvasSize(size: Int) {
        canvasSize = size
        requestLayout()
    }

    /** Square: [canvasSize], but no larger than the container gives. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = minOf(canvasSize, resolveSize(canvasSize, widthMeasureSpec), resolveSize(canvasSize, heightMeasureSpec))
        if (canvasSize > 0) setMeasuredDimension(size, size)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Shows [image] with [mask] to edit; the history is cleared. */
    fun loadImageWithMask(image: Bitmap, mask: Bitmap) {
        this.image = image
        this.mask = Bitmap.createScaledBitmap(mask, image.width, image.height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        undoStack.clear()
        redoStack.clear()
        invalidate()
        onBrushChange?.invoke()
    }

    /** The mask as it stands, or null before an image is loaded. */
    fun getMaskBitmap(): Bitmap? = mask?.copy(Bitmap.Config.ARGB_8888, false)

    fun setHistoryStacks(undoStack: Stack<Bitmap>, redoStack: Stack<Bitmap>) {
        this.undoStack = undoStack
        this.redoStack = redoStack
    }

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    fun undoAction() {
        val current = mask ?: return
        if (undoStack.isEmpty()) return
        redoStack.push(current)
        mask = undoStack.pop()
        invalidate()
        onBrushChange?.invoke()
    }

    fun redoAction() {
        val current = mask ?: return
        if (redoStack.isEmpty()) return
        undoStack.push(current)
        mask = redoStack.pop()
        invalidate()
        onBrushChange?.invoke()
    }

    /** [listener] runs after each stroke and each undo or redo. */
    fun setOnBrushChangeListener(listener: () -> Unit) {
        onBrushChange = listener
    }

    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        miniMapView = miniMapImageView
        miniMapImageView.visibility = GONE
    }

    fun showOriginal(show: Boolean) {
        showingOriginal = show
        invalidate()
    }

    private fun imageRect(bitmap: Bitmap): RectF {
        val scale = minOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        return RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = image ?: return
        val rect = imageRect(bitmap)
        val layer = canvas.saveLayer(rect, null)
        canvas.drawBitmap(bitmap, null, rect, imagePaint)
        val currentMask = mask
        if (!showingOriginal && currentMask != null) canvas.drawBitmap(currentMask, null, rect, maskPaint)
        canvas.restoreToCount(layer)
    }

    /** Draws a brush line from ([fromX], [fromY]) to ([toX], [toY]), in view px, on the mask. */
    private fun stroke(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val bitmap = image ?: return
        val currentMask = mask ?: return
        val rect = imageRect(bitmap)
        val scale = bitmap.width / rect.width()
        brushPaint.strokeWidth = brushSize * scale
        brushPaint.xfermode = if (isRestoreMode) null else PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        brushPaint.color = android.graphics.Color.WHITE
        Canvas(currentMask).drawLine(
            (fromX - rect.left) * scale, (fromY - rect.top) * scale,
            (toX - rect.left) * scale, (toY - rect.top) * scale,
            brushPaint,
        )
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val currentMask = mask ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                undoStack.push(currentMask.copy(Bitmap.Config.ARGB_8888, true))
                redoStack.clear()
                lastX = event.x
                lastY = event.y
                stroke(lastX, lastY, event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                stroke(lastX, lastY, event.x, event.y)
                lastX = event.x
                lastY = event.y
                miniMapView?.showCursor(this, event.x, event.y, brushSize / 2f, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                miniMapView?.visibility = GONE
                onBrushChange?.invoke()
            }
        }
        return true
    }

    /** Keeps the stroke history in the given stacks, so that it outlives the view. */
    fun observeStack(undoStack: Stack<Bitmap>, redoStack: Stack<Bitmap>) = setHistoryStacks(undoStack, redoStack)

    fun setBrushMode(mode: editor.BrushMode) {
        isRestoreMode = mode == editor.BrushMode.RESTORE
    }

    @JvmName("applyBrushSize")
    fun setBrushSize(size: Int) {
        brushSize = size
    }

    /** Makes the editor [size] x [size] px. */
    fun updateCanvasBounds(size: Int) = setCanvasSize(size)

    /**
     * Hands [callback] the edit of the loaded image: null when the mask is unchanged, else the
     * edited mask's file (as the second of the pair). Nothing is handed before an image is loaded.
     */
    fun setOnLoadImageDone(callback: (Pair<String?, String?>?) -> Unit) {
        val currentMask = mask ?: return
        callback(
            if (undoStack.isEmpty()) null
            else null to app.account.ImageUtils.saveTempBitmap(currentMask, "mask", Bitmap.CompressFormat.PNG)
        )
    }

    companion object {
        /** Shows the loupe as soon as a stroke starts, before the view's own touch handling. */
        fun handleTouch(view: RemoveBackgroundEditorView, event: MotionEvent) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN && view.mask != null) {
                view.miniMapView?.showCursor(view, event.x, event.y, view.brushSize / 2f, true)
            }
        }
    }

    /** Hands the edited cut-out (the image through the mask; null before an image is loaded) to [callback]. */
    fun requestBitmap(callback: (Bitmap?) -> Unit) {
        val bitmap = image ?: return callback(null)
        val currentMask = mask ?: return callback(null)
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // A photo decoded from a JPEG is marked opaque, and so is its copy: the cut-out needs alpha.
        result.setHasAlpha(true)
        Canvas(result).drawBitmap(currentMask, 0f, 0f, maskPaint)
        callback(result)
    }

    /** The brush strokes' own undo and redo, as the refine screen's buttons ask for them. */
    fun hasViewHistory(): Boolean = canUndo()

    fun hasViewRedo(): Boolean = canRedo()

    fun undoInView() = undoAction()

    fun redoInView() = redoAction()
}
