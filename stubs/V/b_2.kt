package V

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode

/** Stands in for a Compose foundation modifier node (R8 name V.b_2) that draws. */
abstract class b_2 : Modifier.Node(), DrawModifierNode
