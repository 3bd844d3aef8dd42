package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/** A layout whose children the user zooms by pinching, between 1x and the [engine]'s max zoom. */
class SnapZoomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The zoom state, named as in the ZoomLayout library: setMaxZoom(zoom, type) with type 0 = zoom. */
    class ZoomEngine(private val layout: SnapZoomLayout) {
        var maxZoom = 2.5f
        var zoom = 1f

        fun setMaxZoom(maxZoom: Float, type: Int) {
            this.maxZoom = maxZoom
            zoomTo(zoom)
        }

        fun zoomTo(zoom: Float) {
            this.zoom = zoom.coerceIn(1f, maxZoom)
            for (i in 0 until layout.childCount) {
                layout.getChildAt(i).scaleX = this.zoom
                layout.getChildAt(i).scaleY = this.zoom
            }
        }
    }

    val engine = ZoomEngine(this)

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            engine.zoomTo(engine.zoom * detector.scaleFactor)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
