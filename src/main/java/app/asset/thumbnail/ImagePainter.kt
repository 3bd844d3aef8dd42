package app.asset.thumbnail

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** Draws the first loaded image of an AssetThumbnailPainter, at the size it is given. */
class ImagePainter(private val painter: Painter) : Painter() {

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) {
            draw(size)
        }
    }
}
