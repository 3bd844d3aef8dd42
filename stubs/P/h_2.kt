package P

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode

/** Stands in for Compose foundation's text modifier node (R8 name P.h_2): D its text substitution. */
abstract class h_2 : Modifier.Node(), DrawModifierNode, SemanticsModifierNode, LayoutModifierNode {
    @JvmField
    var D: Any? = null
}
