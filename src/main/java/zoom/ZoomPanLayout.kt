package zoom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * A layout whose content the user zooms by pinching, between [setMinZoom] and [setMaxZoom]
 * times, and pans by dragging while zoomed.
 */
open class ZoomPanLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var minZoom = 1f
    private var maxZoom = 1f
    private var zoom = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom = (zoom * detector.scaleFactor).coerceIn(minZoom, maxZoom)
            applyTransform(0f, 0f)
            return true
        }
    })

    fun setMinZoom(value: Float) {
        minZoom = value
    }

    fun setMaxZoom(value: Float) {
        maxZoom = value
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                applyTransform(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    /** Scales every child by the zoom and moves it by (dx, dy), kept within the zoomed bounds. */
    private fun applyTransform(dx: Float, dy: Float) {
        val maxX = width * (zoom - 1f) / 2f
        val maxY = height * (zoom - 1f) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.scaleX = zoom
            child.scaleY = zoom
            child.translationX = (child.translationX + dx).coerceIn(-maxX, maxX)
            child.translationY = (child.translationY + dy).coerceIn(-maxY, maxY)
        }
    }

    /** Pan and pinch options of the zoom engine. This layout keeps pans in bounds and has no fling. */
    private var overScrollHorizontal = false
    private var overScrollVertical = false
    private var overPinchable = false
    private var allowFlingInOverscroll = false
    private var flingEnabled = true

    /** With one-finger scrolling off, one finger reaches the touch listener (e.g. to draw) but does not pan. */
    private var oneFingerScrollEnabled = true

    fun setOverScrollHorizontal(value: Boolean) {
        overScrollHorizontal = value
    }

    fun setOverScrollVertical(value: Boolean) {
        overScrollVertical = value
    }

    fun setOverPinchable(value: Boolean) {
        overPinchable = value
    }

    fun setAllowFlingInOverscroll(value: Boolean) {
        allowFlingInOverscroll = value
    }

    fun setFlingEnabled(value: Boolean) {
        flingEnabled = value
    }

    fun setOneFingerScrollEnabled(value: Boolean) {
        oneFingerScrollEnabled = value
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!oneFingerScrollEnabled && event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1) {
            lastX = event.x
            lastY = event.y
        }
        return super.dispatchTouchEvent(event)
    }

    /** The current zoom factor. */
    val realZoom: Float
        get() = zoom

    /**
     * The pan of the content, in content units: a point p of the first child shows at
     * (p + pan) * zoom in this layout.
     */
    val panX: Float
        get() {
            val child = getChildAt(0) ?: return 0f
            return (child.left + child.pivotX * (1f - zoom) + child.translationX) / zoom
        }

    val panY: Float
        get() {
            val child = getChildAt(0) ?: return 0f
            return (child.top + child.pivotY * (1f - zoom) + child.translationY) / zoom
        }

    /** The transforms that content views read: [ImageTransform.baseMatrix] maps the first child's coordinates to content coordinates. */
    val engine = ZoomEngine()

    class ZoomEngine {
        val imageTransform = ImageTransform()
    }

    class ImageTransform {
        val baseMatrix = android.graphics.Matrix()
        val tempMatrix = android.graphics.Matrix()
    }
}
