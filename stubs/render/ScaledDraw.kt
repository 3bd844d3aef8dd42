// Stands in for a Compose internal that R8 merged into app.compose.layout.ActionLambda: draws
// content over the whole draw scope.
package render

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object ScaledDraw {
    @JvmStatic
    fun drawContent(scope: DrawScope, content: Painter) {
        with(content) { scope.draw(scope.size) }
    }
}
