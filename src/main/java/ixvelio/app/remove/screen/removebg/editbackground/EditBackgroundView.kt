package ixvelio.app.remove.screen.removebg.editbackground

import android.content.Context
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import editor.EditorSelection
import ixvelio.app.remove.customview.layer.SnapLayerImageView

/**
 * The picture of the edit-background screen: the background under the cut-out object, both in a
 * frame of the object's aspect ratio. Dragging and pinching move and scale the background; the
 * new transform goes to the background transform listener when the gesture ends.
 */
class EditBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val backgroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val objectLayerView = SnapLayerImageView(context)

    private var aspectRatio = 1f
    private var shownBackground: Pair<EditBackgroundArguments, String>? = null
    private var selection = EditorSelection(0f, 0f, 1f)
    private var transformListener: ((EditorSelection) -> Any?)? = null
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            showSelection(selection.copy(scale = (selection.scale * detector.scaleFactor).coerceIn(0.5f, 5f)))
            return true
        }
    })

    init {
        addView(backgroundImage)
        addView(objectLayerView)
        objectLayerView.binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun setBackgroundTransformListener(listener: (EditorSelection) -> Any?) {
        transformListener = listener
    }

    /** Sizes the frame to [width] x [height] of the object. */
    fun setAspectRatio(width: Int, height: Int) {
        val ratio = width.toFloat() / height
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    /** Shows [item]: a "#RRGGBB" colour of a ColorGroup or a photo url of a PhotoGroup. */
    fun showBackground(item: Pair<EditBackgroundArguments, String>?) {
        if (item == shownBackground) return
        shownBackground = item
        when (item?.first) {
            is ColorGroup -> backgroundImage.setImageDrawable(ColorDrawable(Color.parseColor(item.second)))
            is PhotoGroup -> backgroundImage.load(item.second)
            else -> backgroundImage.setImageDrawable(null)
        }
    }

    /** Blur radius in px; the preview blurs on Android 12 and up. */
    fun setBlur(blur: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            backgroundImage.setRenderEffect(
                if (blur > 0f) RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP) else null
            )
        }
    }

    fun showSelection(selection: EditorSelection?) {
        this.selection = selection ?: EditorSelection(0f, 0f, 1f)
        backgroundImage.translationX = this.selection.offsetX * backgroundImage.width
        backgroundImage.translationY = this.selection.offsetY * backgroundImage.height
        backgroundImage.scaleX = this.selection.scale
        backgroundImage.scaleY = this.selection.scale
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        // The largest frame of the object's ratio that fits, centred
        var frameWidth = width
        var frameHeight = (width / aspectRatio).toInt()
        if (frameHeight > height) {
            frameHeight = height
            frameWidth = (height * aspectRatio).toInt()
        }
        val frameLeft = (width - frameWidth) / 2
        val frameTop = (height - frameHeight) / 2
        for (child in listOf(backgroundImage, objectLayerView)) {
            child.measure(
                MeasureSpec.makeMeasureSpec(frameWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(frameHeight, MeasureSpec.EXACTLY)
            )
            child.layout(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight)
        }
        showSelection(selection)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1 && backgroundImage.width > 0) {
                showSelection(
                    selection.copy(
                        offsetX = selection.offsetX + (event.x - lastX) / backgroundImage.width,
                        offsetY = selection.offsetY + (event.y - lastY) / backgroundImage.height
                    )
                )
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger goes on from where it is
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> transformListener?.invoke(selection)
        }
        return true
    }

    companion object {
        /** Runs once after the first layout, when the view's size is known: lays the frame out again. */
        fun onInitialLayout(view: EditBackgroundView) {
            view.requestLayout()
        }

        /** Applies the view's transform again, at its current size (DispatchingAction kind 22). */
        fun refresh(view: EditBackgroundView) {
            view.showSelection(view.selection)
        }
    }
}
