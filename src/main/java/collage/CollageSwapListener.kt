package collage

import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

/**
 * Moves the photo dragged out of a cell over the canvas.
 */
class CollageSwapListener(private val canvasView: MineBexCanvasView) {

    fun onDrag(dx: Float, dy: Float) {
        MineBexCanvasView.onDragMove(canvasView, dx, dy)
    }
}
