// Stands in for a Compose UI internal that R8 merged into app.compose.layout.ActionLambda: draws a
// node into the layer being recorded.
package drawing

import nodes.DrawNode

object NodeDrawing {
    @JvmStatic
    fun draw(node: DrawNode) = node.draw()
}
