package E

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** Compose's Painter under its R8 name. */
typealias C0_2 = Painter

/**
 * Stands in for an image loader's cross-fade painter as R8 named it (E.G_2): draws [start] with
 * [end] over it; its size is the larger of the two.
 */
class G_2(private val start: Painter?, private val end: Painter?) : Painter() {
    override val intrinsicSize: Size
        get() {
            val a = start?.intrinsicSize ?: Size.Unspecified
            val b = end?.intrinsicSize ?: Size.Unspecified
            if (a == Size.Unspecified) return b
            if (b == Size.Unspecified) return a
            return Size(maxOf(a.width, b.width), maxOf(a.height, b.height))
        }

    override fun DrawScope.onDraw() {
        start?.run { draw(size) }
        end?.run { draw(size) }
    }
}
