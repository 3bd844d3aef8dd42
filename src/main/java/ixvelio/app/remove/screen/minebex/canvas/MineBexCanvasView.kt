/*
 * Shows a photo collage as a stack of child views: a background image view at the bottom, one
 * CollageItemView per collage item, and a guide overlay on top. setCollageData builds that stack.
 * onSizeChanged, borderSize and cornerRadius push size and style down to each cell.
 * setSelectedItem makes one cell touchable and records which neighbouring edges line up with it.
 * The companion functions carry a drag from onDragStart through repeated onDragMove calls to
 * onDragEnd, sharing the selected, hovered, drag and highlight views held in private fields.
 * renderToBitmap draws the background and every cell into an offscreen bitmap at the export ratio.
 */
package ixvelio.app.remove.screen.minebex.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import app.editor.ActionCallable
import app.editor.CollageData
import imaging.UriResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.RoundedImageView
import collage.PhotoCollageCallbacks
import minebex.ui.CollageBackground
import minebex.ui.CollageTransform
import minebex.ui.ColorBackground
import minebex.ui.EmptyBackground
import minebex.ui.ImageBackground
import collage.CollageCallbacks
import collage.CollageEdge
import collage.CollageItem
import collage.CollageItemView
import collage.CollageLayoutChangeListener
import collage.CollageSwapListener
import collage.EdgeSnapTarget
import collage.GuideOverlayView
import ixvelio.app.remove.R
import app.editor.EditorUiState
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import util.viewScope
import java.util.EnumMap
import kotlin.math.abs

class MineBexCanvasView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * -1 is MATCH_PARENT, so the background fills the canvas; setCollageData adds it first so it
     * stays beneath every cell.
     */
    private val backgroundView = ImageView(context).apply {
        layoutParams = LayoutParams(-1, -1)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    /**
     * The last list given to setCollageData, kept so that a call with an equal list returns
     * without rebuilding the cells.
     */
    private var collageItems: List<CollageItem>? = null
    private val guideOverlay = GuideOverlayView(context, null).apply {
        layoutParams = LayoutParams(-1, -1)
        callback = CollageSwapListener(this@MineBexCanvasView)
    }
    /**
     * Filled by setSelectedItem: for each adjustable edge of the selected cell, the cell edges
     * lying within 4px of it.
     */
    private val edgeSnapMap = EnumMap<CollageEdge, Set<EdgeSnapTarget>>(CollageEdge::class.java)

    private val swapListener = CollageSwapListener(this)

    var callbacks: CollageCallbacks? = null

    /**
     * Recomputed from the current children on every read, returning only CollageItemView children
     * as a new list, so it reflects whatever setCollageData last added.
     */
    private val collageViews: List<CollageItemView> get() = children.filterIsInstance<CollageItemView>().toList()

    var borderSize: Float = 0f
        set(value) {
            // Cells created later by setCollageData copy this stored value, so existing and new
            // cells end up with the same border.
            field = value
            collageViews.forEach {
                it.borderSize = value
            }
        }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            collageViews.forEach {
                it.cornerRadius = value
            }
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cells are laid out at once only when this view has been laid out and no layout is
        // pending. Otherwise w and h go to a CollageLayoutChangeListener registered on this view.
        if (isLaidOut && !isLayoutRequested) {
            relayoutCollageViews(w, h)
        } else {
            addOnLayoutChangeListener(CollageLayoutChangeListener(this, w, h))
        }
    }

    private fun relayoutCollageViews(w: Int, h: Int) {
        collageViews.forEach { it.relayout(w, h) }
        // Relayout moves the cells, so the selection and its guides are cleared instead of being
        // left on stale bounds.
        resetSelection()
    }

    fun setTransforms(transforms: List<CollageTransform>) {
        // A cell whose itemId has no matching transform id gets a null transform.
        collageViews.forEach { view ->
            view.transform = transforms.find { tf ->
                tf.id == view.itemId
            }
        }
    }

    suspend fun renderToBitmap(
        ratio: AspectRatio,
        background: CollageBackground,
    ): Bitmap {
        // Maps the on-screen size to the export size with the smaller of the two ratios, so the
        // output fits inside ratio. Example: ratio 1080x1920 and a 540x960 view give min(2, 2) = 2
        // and a 1080x1920 bitmap.
        val scale = minOf(
            ratio.width / width.toFloat(),
            ratio.height / height.toFloat()
        )
        val bitmap = Bitmap.createBitmap(
            (width * scale).toInt(),
            (height * scale).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        when (background) {
            is ColorBackground -> {
                canvas.drawColor(Color.parseColor(background.color))
            }

            is ImageBackground -> {
                UriResolver.loadBitmap(
                    context = context,
                    uri = Uri.parse(
                        background.image.getResizePath(canvas.width, canvas.height)
                    )
                )?.let {
                    // Center-crop the image onto the canvas
                    val cropScale = maxOf(
                        canvas.width.toFloat() / it.width,
                        canvas.height.toFloat() / it.height
                    )
                    val matrix = Matrix()
                    matrix.setScale(cropScale, cropScale)
                    matrix.postTranslate(
                        (canvas.width - it.width * cropScale) / 2,
                        (canvas.height - it.height * cropScale) / 2
                    )
                    canvas.drawBitmap(it, matrix, null)
                }
            }

            EmptyBackground -> {
                canvas.drawColor(Color.WHITE)
            }
        }

        // Cells are drawn after the background and in child order, with the same scale, so they
        // keep their on-screen positions relative to the export.
        collageViews.forEach {
            it.drawContent(canvas, scale)
        }

        return bitmap
    }

    fun applyAdjustments(
        collageData: CollageData,
        editorUiState: EditorUiState,
    ) {
        collageViews.forEach { view ->
            val sameState =
                view.collageData == collageData && view.editorUiState == editorUiState
            val transform = view.transform
            val isFinalizing = transform?.finalizing != null
            val isPreviewing = transform?.previewing != null
            if (!isFinalizing && !isPreviewing && !sameState) {
                // Both values are stored before the coroutine starts, so a repeat call with the
                // same values is skipped even while the earlier apply is still running.
                view.collageData = collageData
                view.editorUiState = editorUiState
                // The work runs in the cell's own coroutine scope, not the canvas's.
                view.viewScope.launch {
                    view.applyEditorState(collageData, editorUiState)
                }
            }
        }
    }

    fun resetSelection() {
        guideOverlay.visibility = View.INVISIBLE
        collageViews.forEach { view ->
            view.touchable = false
        }
        // Copied into a local val so the smart cast to PhotoCollageCallbacks holds for the mutable
        // property.
        val callbacks = callbacks
        if (callbacks is PhotoCollageCallbacks) {
            callbacks.activity.viewModel.setSelection(null)
            callbacks.activity.viewModel.refresh()
        }
    }

    private var backgroundJob: Job? = null

    fun setBackground(background: CollageBackground) {
        // Cancels any image load still running, so an earlier, slower load cannot replace a
        // background chosen afterwards.
        backgroundJob?.cancel()
        when (background) {
            is ColorBackground -> {
                backgroundView.setBackgroundColor(Color.parseColor(background.color))
                backgroundView.setImageDrawable(null)
            }

            is ImageBackground -> {
                // The bitmap is resized to the view's current width and height and set only if
                // loading returns a non-null bitmap.
                backgroundJob = viewScope.launch {
                    UriResolver.loadBitmap(
                        context = context,
                        uri = Uri.parse(background.image.getResizePath(width, height))
                    )?.let {
                        backgroundView.setImageBitmap(it)
                    }
                }
                // Cleared right away, while the image is still loading in the coroutine above.
                backgroundView.setBackgroundColor(Color.TRANSPARENT)
            }

            EmptyBackground -> {
                backgroundView.setImageDrawable(null)
                backgroundView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    fun setCollageData(collageItems: List<CollageItem>) {
        if (this.collageItems == collageItems) {
            return
        }
        this.collageItems = collageItems
        // Rebuilds every child in z-order: background, then cells in list order, then the guide
        // overlay on top.
        removeAllViews()
        addView(backgroundView)
        collageItems.forEach { item ->
            val view = CollageItemView(context).apply {
                borderSize = this@MineBexCanvasView.borderSize
                cornerRadius = this@MineBexCanvasView.cornerRadius
                data = item
                onClick = ActionCallable(12, this@MineBexCanvasView, this)
                onSwapListener = swapListener
            }
            addView(view)
            // Uses the current size. onSizeChanged relays the cells out again once the size
            // changes.
            view.relayout(width, height)
        }
        addView(guideOverlay)
        // A new layout never keeps a previous selection.
        resetSelection()
    }

    fun setSelectedItem(id: String) {
        // All cells are made untouchable first. If no cell has this id, the method returns with
        // none touchable and edgeSnapMap left as it was.
        collageViews.forEach {
            it.apply { touchable = false }
        }
        val item = collageViews.find { it.itemId == id } ?: return
        item.touchable = true
        val overlay = guideOverlay
        overlay.showGuidesFor(item)
        val edges = overlay.adjustableEdges
        // Cleared so edges of a previous selection that are not adjustable now leave no entries.
        edgeSnapMap.clear()
        // Collect the views whose edges lie within 4px of the selected item's edge
        edges.forEach { edge ->
            when (edge) {
                CollageEdge.TOP -> {
                    val targets = HashSet<EdgeSnapTarget>()
                    // Example: the selected cell's top is at 300 and a cell above ends at 298. The
                    // distance is 2 < 4, so that cell is added as a BOTTOM target. The second
                    // filter also matches the selected cell itself, since its own top is at
                    // distance 0.
                    collageViews.filter { abs(it.rectF.bottom - item.rectF.top) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.BOTTOM, it)) }
                    collageViews.filter { abs(it.rectF.top - item.rectF.top) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.TOP, it)) }
                    edgeSnapMap[edge] = targets
                }

                CollageEdge.LEFT -> {
                    val targets = HashSet<EdgeSnapTarget>()
                    collageViews.filter { abs(it.rectF.right - item.rectF.left) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.RIGHT, it)) }
                    collageViews.filter { abs(it.rectF.left - item.rectF.left) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.LEFT, it)) }
                    edgeSnapMap[edge] = targets
                }

                CollageEdge.BOTTOM -> {
                    val targets = HashSet<EdgeSnapTarget>()
                    // Mirrors the TOP case: cells whose bottom is aligned with this bottom, and
                    // cells starting just below it.
                    collageViews.filter { abs(it.rectF.bottom - item.rectF.bottom) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.BOTTOM, it)) }
                    collageViews.filter { abs(it.rectF.top - item.rectF.bottom) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.TOP, it)) }
                    edgeSnapMap[edge] = targets
                }

                CollageEdge.RIGHT -> {
                    val targets = HashSet<EdgeSnapTarget>()
                    collageViews.filter { abs(it.rectF.right - item.rectF.right) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.RIGHT, it)) }
                    collageViews.filter { abs(it.rectF.left - item.rectF.right) < 4 }
                        .forEach { targets.add(EdgeSnapTarget(CollageEdge.LEFT, it)) }
                    edgeSnapMap[edge] = targets
                }
            }
        }
    }

    /**
     * Drag state shared by the companion functions. selectedView and dragView are set by
     * onDragStart. hoveredView and highlightView are updated by onDragMove, and onDragEnd clears
     * all but selectedView.
     */
    private var selectedView: CollageItemView? = null
    private var hoveredView: CollageItemView? = null
    private var dragView: ImageView? = null
    private var highlightView: RoundedImageView? = null

    companion object {

        /**
         * Static entry points for the private collageViews and relayoutCollageViews members.
         */
        @JvmStatic
        fun getCollageViewsOf(canvasView: MineBexCanvasView) = canvasView.collageViews

        @JvmStatic
        fun relayoutCollageViews(
            canvasView: MineBexCanvasView,
            w: Int,
            h: Int
        ) = canvasView.relayoutCollageViews(w, h)

        /** A drag of the selected [view] starts: a copy of its photo (ActionCallable kind 11) follows the finger. */
        @JvmStatic
        fun onDragStart(canvasView: MineBexCanvasView, view: CollageItemView) {
            canvasView.selectedView = view
            canvasView.dragView = (ActionCallable(11, canvasView.context, view)() as ImageView).also { canvasView.addView(it) }
        }

        /** The drag ends: the copy and the highlight go, and a photo let go over another cell swaps with it. */
        @JvmStatic
        fun onDragEnd(canvasView: MineBexCanvasView) {
            canvasView.dragView?.let(canvasView::removeView)
            canvasView.dragView = null
            canvasView.highlightView?.let(canvasView::removeView)
            canvasView.highlightView = null
            // Returns without touching the view model when the drop is not over a cell other than
            // the dragged one. onDragMove leaves hoveredView null in that case.
            val target = canvasView.hoveredView ?: return
            canvasView.hoveredView = null
            (canvasView.callbacks as? PhotoCollageCallbacks)?.activity?.viewModel?.run {
                // startSwap is called before selectItem with the target cell's data.
                startSwap()
                selectItem(target.data)
            }
        }

        @JvmStatic
        fun onDragMove(canvasView: MineBexCanvasView, dx: Float, dy: Float) {
            // dx and dy are deltas added to the copy's position, and nothing happens unless a drag
            // started.
            val view = canvasView.dragView ?: return
            view.x = view.x + dx
            view.y = view.y + dy
            // Example: a 200x200 copy at x=100, y=50 moved by dx=10 sits at x=110, giving a centre
            // of (210, 150). The first cell whose rectF contains that point is the hovered one.
            val centerX = view.x + view.width / 2
            val centerY = view.y + view.height / 2
            val viewOnPosition =
                getCollageViewsOf(canvasView)
                    .find {
                        it.rectF.contains(
                            centerX,
                            centerY
                        )
                    }
            canvasView.hoveredView = viewOnPosition
            if (viewOnPosition != null && viewOnPosition != canvasView.selectedView) {
                // The highlight view is created once per hover and then only resized and moved as
                // the finger crosses other cells.
                if (canvasView.highlightView == null) {
                    canvasView.highlightView =
                        RoundedImageView(
                            canvasView.context,
                            null,
                            0
                        ).apply {
                            scaleType =
                                ImageView.ScaleType.CENTER_INSIDE
                            setImageResource(
                                R.drawable.ic_photo_collage_collage_image
                            )
                            canvasView.addView(this)
                        }
                }
                // The highlight covers the hovered cell's content bounds, not its outer rect, and
                // copies that cell's corner radius.
                val bounds = viewOnPosition.contentRectF
                canvasView.highlightView?.apply {
                    layoutParams = FrameLayout.LayoutParams(
                        bounds.width().toInt(),
                        bounds.height().toInt()
                    )
                    x = bounds.left
                    y = bounds.top
                    cornerRadius = canvasView.hoveredView?.cornerRadius ?: 0f
                }
            } else {
                // Hovering over empty space or the dragged cell itself clears the hover, so
                // releasing there swaps nothing.
                canvasView.hoveredView = null
                canvasView.highlightView?.let { imageView ->
                    canvasView.removeView(imageView)
                }
                canvasView.highlightView = null
            }
        }
    }
}
