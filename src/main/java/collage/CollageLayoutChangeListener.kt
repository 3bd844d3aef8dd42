package collage

import android.view.View
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

/**
 * Lays the cells out for [w] x [h] once the canvas has been laid out, then removes itself.
 */
class CollageLayoutChangeListener(
    private val canvasView: MineBexCanvasView,
    private val w: Int,
    private val h: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        MineBexCanvasView.relayoutCollageViews(canvasView, w, h)
    }
}
