package collage

import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

/**
 * Moves the photo dragged out of a cell over the canvas, and swaps it with the cell it is let go over.
 */
class CollageSwapListener(private val canvasView: MineBexCanvasView) {

    fun onDragStart(view: CollageItemView) = MineBexCanvasView.onDragStart(canvasView, view)

    fun onDrag(dx: Float, dy: Float) {
        MineBexCanvasView.onDragMove(canvasView, dx, dy)
    }

    fun onDragEnd() = MineBexCanvasView.onDragEnd(canvasView)
}
