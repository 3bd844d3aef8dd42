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
}
