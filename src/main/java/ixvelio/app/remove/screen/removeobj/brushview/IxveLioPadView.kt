/*
 * Hosts the object-removal editing canvas inside a zoom-and-pan layout. It inflates the brush
 * layout, turns raw touches into brush strokes in manual mode or into tap-to-toggle mask selection
 * in auto mode, and forwards mask and image settings to the inner drawing views. Touch positions
 * are converted into image space from the layout's pan and zoom. Strokes collect in the shared
 * BrushState, whose undo and redo stacks are rescaled whenever the displayed image rectangle
 * changes. The first bitmap also seeds the outline and restore views; later bitmaps only reset the
 * auto-mask cache.
 */
package ixvelio.app.remove.screen.removeobj.brushview

import analytics.AnalyticsWrapper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import brush.BrushAction
import brush.BrushState
import brush.BrushType
import brush.CircleSegment
import brush.CurveSegment
import brush.TouchMode
import com.bumptech.glide.e_2
import editor.AutoAiTab
import editor.ToolType
import app.holder.CallbackHolder
import java.util.Stack
import kotlin.math.abs
import kotlin.math.sqrt
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView
import ixvelio.app.remove.databinding.BrushLayoutBinding
import ixvelio.app.remove.network.model.DetectObjectModel
import viewutils.delay
import zoom.ZoomPanLayout

class IxveLioPadView(context: Context, attrs: AttributeSet?) : ZoomPanLayout(context, attrs, 0) {

    lateinit var binding: BrushLayoutBinding
    /**
     * Only read here to size the mini-map cursor, which receives half of it as its radius.
     */
    var brushSize: Float = 70f
    val brushState = BrushState()
    private var currentTool: ToolType = ToolType.MANUAL
    /**
     * True until the first setImageBitmap call; decides whether a bitmap seeds the other views or
     * only resets the auto-mask cache.
     */
    private var firstImage = true
    private var miniMapView: MiniMapImageView? = null

    /**
     * TOUCH after the first finger goes down, DRAG once a second finger joins, NONE after that
     * finger lifts; only TOUCH lets moves add brush points.
     */
    private var mode: TouchMode = TouchMode.NONE
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Set when a secondary finger lifts, so the ACTION_UP ending a pinch does not add a stray
     * point; cleared on every ACTION_UP.
     */
    private var pointerReleased = false
    private var hasDragged = false
    var toggleMaskSelect: ((String, Boolean) -> Unit)? = null
    var onBrushChange: (() -> Unit)? = null
    private val logTag = "IxveLioPadView"

    /**
     * When false, auto-mode taps neither toggle masks nor call performClick.
     */
    private var maskClickable = true

    fun setMiniMapView(miniMapImageView: MiniMapImageView) {
        miniMapView = miniMapImageView
        // A view that is not laid out yet would have its visibility reset by the pending layout,
        // so hiding waits for the next layout pass, and the listener removes itself after that one
        // call.
        if (!miniMapImageView.isLaidOut || miniMapImageView.isLayoutRequested) {
            miniMapImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    miniMapImageView.removeOnLayoutChangeListener(this)
                    miniMapImageView.visibility = View.GONE
                }
            })
        } else {
            miniMapImageView.visibility = View.GONE
        }
    }

    init {
        // Fling and one-finger scroll start off because the default tool is MANUAL, where one
        // finger draws; setCurrentTool switches both.
        setMinZoom(1.0f)
        setMaxZoom(4.0f)

        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)

        setFlingEnabled(false)
        setOneFingerScrollEnabled(false)

        // Returns false so the zoom layout still receives the gesture
        setOnTouchListener { _, event ->
            handleTouch(this, event)
            false
        }

        // Inflated without attaching, then added explicitly, so the binding is bound to this exact
        // root.
        val root = LayoutInflater.from(context).inflate(R.layout.brush_layout, this, false)
        addView(root)

        binding = BrushLayoutBinding.bind(root)

        binding.snapDrawingView.toggleMaskSelect = { id, isSelect ->
            this.toggleMaskSelect?.invoke(id, isSelect)
        }

        binding.snapDrawingView.onBrushChange = {
            this.onBrushChange?.invoke()
        }

        // Several methods cast callbacks.target back to this class, so the holder has to wrap this
        // view.
        brushState.callbacks = CallbackHolder(this, 24)
    }

    private fun handleTouch(view: IxveLioPadView, event: MotionEvent) {
        // Touch position in image coordinates
        val touchX = (event.x - view.panX * view.realZoom) / view.realZoom
        val touchY = (event.y - view.panY * view.realZoom) / view.realZoom

        // Masking drops the pointer-index bits, so secondary-finger down and up events match their
        // constants.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // setMode zeroes the start coordinates, so they are stored after it.
                view.setMode(TouchMode.TOUCH)
                view.touchStartX = event.x
                view.touchStartY = event.y
            }

            MotionEvent.ACTION_UP -> {
                val distanceX = abs(view.touchStartX - event.x)
                val distanceY = abs(view.touchStartY - event.y)
                // Distances are in screen pixels: a finger that moved 150 px across and 40 px down
                // still counts as a tap, while 210 px on either axis does not.
                val minDrag = 200f

                if (view.currentTool != ToolType.MANUAL && distanceX <= minDrag && distanceY <= minDrag) {
                    // A tap in auto mode toggles the detected object under the finger
                    if (view.maskClickable) {
                        val snapDrawingView = view.binding.snapDrawingView
                        if (snapDrawingView.tool == ToolType.AUTO) {
                            // Picks the first detected object whose mask is not excluded and whose
                            // stored rectangle contains the image-space touch point; overlapping
                            // boxes resolve to map iteration order.
                            val hitEntry = snapDrawingView.detectedObjects.entries.firstOrNull { (model, rect) ->
                                model.requiredMaskId !in snapDrawingView.excludedMaskIds && rect.contains(touchX, touchY)
                            }
                            hitEntry?.let { (model, _) ->
                                val id = model.requiredMaskId
                                val selected = snapDrawingView.selectedMaskIds
                                if (id in selected) {
                                    selected.remove(id)
                                    snapDrawingView.toggleMaskSelect?.invoke(id, false)
                                } else {
                                    selected.add(id)
                                    snapDrawingView.toggleMaskSelect?.invoke(id, true)
                                }
                                snapDrawingView.invalidate()
                            }
                        }
                        // Runs whenever masks are clickable in a non-manual tool, even if no
                        // object was hit or the inner view's tool is not AUTO.
                        view.performClick()
                    }
                } else if (view.currentTool == ToolType.MANUAL && !view.pointerReleased) {
                    view.hasDragged = false
                    view.brushState.addPoint(touchX, touchY)
                }

                // Clearing the current action and last point makes the next ACTION_DOWN start a
                // new stroke.
                view.brushState.currentAction = null
                view.brushState.lastPoint.set(0f, 0f)

                if (view.currentTool == ToolType.MANUAL &&
                    (view.brushState.brushType == BrushType.LASSO_PLUS || view.brushState.brushType == BrushType.LASSO_MINUS)) {
                    // Close the lasso by joining it back to its first point
                    view.brushState.undoStack.lastOrNull()?.apply {
                        // Only the newest action is closed; an empty stack or empty point list
                        // leaves nothing to close.
                        val firstPoint = points.firstOrNull()
                        if (firstPoint != null) {
                            points.add(firstPoint)
                            path.lineTo(firstPoint.x, firstPoint.y)
                        }
                    }
                    // The point was appended to the action directly, so the snap view gets a fresh
                    // action list to show the closed lasso.
                    view.brushState.callbacks?.let {
                        val target = it.target as IxveLioPadView
                        target.binding.snapDrawingView.setBrushActions(target.brushState.snapActions())
                    }

                    Bundle().also {
                        AnalyticsWrapper.instance().logEvent(
                            "REMOVE_OBJECT_MANUAL_LASSO_DRAW", it
                        )
                    }
                } else if (view.currentTool == ToolType.MANUAL) {
                    Bundle().also {
                        AnalyticsWrapper.instance().logEvent(
                            "REMOVE_OBJECT_MANUAL_BRUSH_DRAW", it
                        )
                    }
                }

                // Re-armed for the next gesture.
                view.pointerReleased = false

                view.miniMapView?.visibility = View.GONE

                // Notifies listeners 300 ms after the final lift, once the drawing views have the
                // new actions.
                view.postDelayed({
                    view.onBrushChange?.invoke()
                }, 300)
            }

            MotionEvent.ACTION_MOVE -> {
                if (view.mode == TouchMode.TOUCH && view.currentTool == ToolType.MANUAL) {
                    val distanceX = abs(event.x - view.touchStartX)
                    val distanceY = abs(event.y - view.touchStartY)
                    // Drawing starts only after the finger leaves a 20 px square around the down
                    // point; since the start is not moved, every later move adds a point,
                    // including moves back inside the square.
                    if (distanceX > 20f || distanceY > 20f) {
                        view.brushState.addPoint(touchX, touchY)
                        view.miniMapView?.showCursor(
                            view,
                            event.x,
                            event.y,
                            view.brushSize / 2,
                            when (view.brushState.brushType) {
                                // Lasso tools pass false for the last cursor flag, every other
                                // brush passes true.
                                BrushType.LASSO_PLUS, BrushType.LASSO_MINUS -> false
                                else -> true
                            }
                        )
                    }
                    // Set even for moves still inside the 20 px threshold.
                    view.hasDragged = true
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger means pinch or pan, so moves stop drawing until a new
                // ACTION_DOWN.
                view.setMode(TouchMode.DRAG)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                view.setMode(TouchMode.NONE)
                view.pointerReleased = true
            }
        }
    }

    private fun setMode(newMode: TouchMode) {
        mode = newMode
        touchStartX = 0f
        touchStartY = 0f
    }

    fun clearBrushActions() {
        brushState.apply {
            // Both stacks are emptied, so neither undo nor redo can bring strokes back.
            undoStack.clear()
            redoStack.clear()
            callbacks?.let {
                val target = it.target as IxveLioPadView
                target.binding.drawingView.setBrushActions(emptyList())
                target.binding.snapDrawingView.setBrushActions(emptyList())
            }
        }
    }

    companion object {
        // Rescales every action of the stack in place, keeping the stack order
        private fun scaleStack(
            from: Stack<BrushAction>, scaleX: Float, scaleY: Float, scaleR: Float
        ) {
            // Popping into tmp reverses the order and popping back reverses it again; a stack A,
            // B, C (C on top) passes through tmp as C, B, A and returns as A, B, C.
            val tmp = Stack<BrushAction>()
            while (from.isNotEmpty()) {
                val action = from.pop()
                tmp.push(
                    if (action.type == BrushType.LASSO_PLUS || action.type == BrushType.LASSO_MINUS) {
                        // Lasso paths are rebuilt from their scaled points as straight segments,
                        // since the stored Path is replaced rather than transformed.
                        val scaledPoints = action.points.map { p -> PointF(p.x * scaleX, p.y * scaleY) }
                        val scaledPath = Path().apply {
                            scaledPoints.forEachIndexed { index, pp ->
                                if (index == 0) moveTo(pp.x, pp.y) else lineTo(pp.x, pp.y)
                            }
                        }
                        action.copy(path = scaledPath, points = scaledPoints.toMutableList())
                    } else {
                        // Brush segments scale x and y separately, while radii and stroke width
                        // use the single scaleR factor.
                        val newSegs = action.segments.map { seg ->
                            when (seg) {
                                is CurveSegment -> CurveSegment(
                                    seg.x1 * scaleX, seg.y1 * scaleY, seg.x2 * scaleX, seg.y2 * scaleY
                                )
                                is CircleSegment -> CircleSegment(seg.x * scaleX, seg.y * scaleY, seg.radius * scaleR)
                            }
                        }
                        action.copy(segments = newSegs.toMutableList(), width = action.width * scaleR)
                    }
                )
            }
            while (tmp.isNotEmpty()) from.push(tmp.pop())
        }

        /** Handles a touch on [view] as its own touch listener does (the dispatching touch listener's mode 6). */
        fun handleTouch(view: IxveLioPadView, event: MotionEvent) = view.handleTouch(view, event)
    }

    fun updateImageRect() {
        if (binding.imageOriginal.drawable == null) return

        // The returned rectangle becomes the image rectangle that brush coordinates are measured
        // against.
        val newRect = e_2.t(
            binding.imageOriginal,
            engine.imageTransform.tempMatrix.apply { set(engine.imageTransform.baseMatrix) }
        )
        val oldRect = brushState.imageRect
        brushState.imageRect = newRect

        // Rescaling runs only when the rectangle actually changed. Old 100×200 to new 200×400
        // gives 2, 2 and sqrt(80000 / 20000) = 2; old 100×100 to new 200×50 gives scaleX 2, scaleY
        // 0.5 and overall scale 1.
        if (oldRect != newRect) {
            val scaleX = newRect.width() / oldRect.width()
            val scaleY = newRect.height() / oldRect.height()
            val scale = sqrt(newRect.width() * newRect.height() / (oldRect.width() * oldRect.height()))

            scaleStack(brushState.undoStack, scaleX, scaleY, scale)
            scaleStack(brushState.redoStack, scaleX, scaleY, scale)

            brushState.callbacks?.let {
                val target = it.target as IxveLioPadView
                val drawingBrushActions = target.brushState.restoreActions()

                // The restore view receives the rescaled actions laid out against the new
                // rectangle.
                target.binding.drawingView.setLayout(newRect, drawingBrushActions)

                val realImageRect = RectF().apply { set(target.binding.imageOriginal.drawable.bounds) }
                val snapBrushActions = target.brushState.snapActions()

                // The snap view needs both the bitmap's own bounds and its displayed rectangle to
                // place the rescaled actions.
                target.binding.snapDrawingView.setImagePosition(realImageRect, newRect, snapBrushActions)
            }
        }
    }

    fun getCurrentTool(): ToolType = currentTool

    fun setCurrentTool(tool: ToolType) {
        currentTool = tool
        if (binding.snapDrawingView.tool != tool) {
            // Leaving auto mode after an auto result drops the selected masks and the pending
            // mask, so none carries over into manual drawing.
            if (tool == ToolType.MANUAL && binding.snapDrawingView.hasAutoResult) {
                binding.snapDrawingView.apply {
                    selectedMaskIds.clear()

                    pendingMaskBitmap = null

                    resetMaskCache()

                    invalidate()
                }
            }
        }
        binding.snapDrawingView.tool = tool
        binding.snapDrawingView.invalidate()
        // In manual mode one finger draws, so panning and fling need two fingers; other tools
        // allow one-finger scroll.
        setOneFingerScrollEnabled(tool != ToolType.MANUAL)
        setFlingEnabled(tool != ToolType.MANUAL)
    }

    fun updateSelectedMasks(maskIds: List<String>, selected: Boolean) {
        binding.snapDrawingView.apply {
            // Adding a mask ID that is already selected or removing one that is not is harmless;
            // the view redraws either way.
            if (selected) selectedMaskIds.addAll(maskIds)
            else selectedMaskIds.removeAll(maskIds)
            invalidate()
        }
    }

    fun getBrushBitmap(): Bitmap = binding.snapDrawingView.brushBitmap


    fun getSelectedObjectTypes(): List<String> {
        val snapDrawingView = binding.snapDrawingView
        // Only models whose mask ID is currently selected count; models without a type are dropped
        // by mapNotNull.
        val selectedModels = snapDrawingView.detectedObjects.keys.filter { model ->
            model.requiredMaskId in snapDrawingView.selectedMaskIds
        }
        val selectedTypes = selectedModels.mapNotNull { it.type }
        return selectedTypes
    }

    fun getSelectedIds(): List<String> {
        return binding.snapDrawingView.maskSelectedIds
    }

    fun setDetectedObjects(model: List<DetectObjectModel>) {
        val snapDrawingView = binding.snapDrawingView

        val transformedMap = snapDrawingView.detectedObjects
        // The previous detections are replaced, not merged.
        transformedMap.clear()

        model.forEach { item ->
            var localRect = RectF(item.box[0], item.box[1], item.box[2], item.box[3])
            snapDrawingView.imageMatrix.mapRect(localRect)
            transformedMap[item] = localRect
            // Each mask is stored with the same mapped rectangle under its mask ID.
            snapDrawingView.faceResults[item.requiredMaskId] = Pair(item.mask, localRect)
        }

        snapDrawingView.invalidate()
    }

    fun setMaskClickable(clickable: Boolean) {
        maskClickable = clickable
    }

    fun setTextMask(textMask: String) {
        binding.snapDrawingView.setTextMask(textMask)
    }

    fun setTextMaskVisibility(visible: Boolean) {
        binding.snapDrawingView.setTextMaskVisibility(visible)
    }

    fun setWireMask(wireMask: String) {
        binding.snapDrawingView.setWireMask(wireMask)
    }

    fun setWireMaskVisibility(visible: Boolean) {
        binding.snapDrawingView.setWireMaskVisibility(visible)
    }

    fun setSelectedAutoAiTab(autoAiTab: AutoAiTab) {
        binding.snapDrawingView.setSelectedAutoAiTab(autoAiTab)
    }

    fun getRestoreMaskBitmap(): Bitmap {
        return binding.drawingView.maskBitmap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Without an exact or maximum size from the parent this view cannot size itself, so it
        // fails at measure time.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("$logTag must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)

        // Children may use up to the full size of this view but are not forced to fill it.
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every later layout change of the original image view recomputes the image rectangle and
        // rescales existing strokes.
        binding.imageOriginal.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateImageRect()
        }
    }

    fun setImageBitmap(bitmap: Bitmap) {
        binding.imageOriginal.setImageBitmap(bitmap)
        // Only the first bitmap seeds the outline view, the restore view and the image rectangle;
        // later bitmaps keep existing strokes and clear only the auto-mask state.
        if (firstImage) {
            binding.binaryLine.setImageBitmap(bitmap)
            binding.imageOriginal.delay(300) {
                updateImageRect()
            }
            binding.drawingView.setOriginalBitmap(bitmap)
            firstImage = false
        } else {
            binding.snapDrawingView.apply {
                pendingMaskBitmap = null

                resetMaskCache()

                invalidate()
            }
        }
    }
}
