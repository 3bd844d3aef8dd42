package app.asset.thumbnail

import androidx.compose.ui.graphics.painter.Painter

/** Load state of an AssetThumbnailPainter. */
sealed class PainterState {

    object Empty : PainterState()

    object Loading : PainterState()

    data class Success(val painter: Painter) : PainterState()

    data class Failure(val message: String) : PainterState()

    /** The painter this state draws with; only Success has one. */
    fun toPainter(): Painter? = (this as? Success)?.painter
}
