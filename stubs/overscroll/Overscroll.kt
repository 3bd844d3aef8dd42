package overscroll

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.unit.Density

// Stands in for Compose foundation's Android overscroll internals as R8 merged them: the
// configuration read from a composition local, the edge-effect factory built from it, and the
// node that keeps both.

/** The overscroll look: glow colour and draw padding, with the context and density to draw it. */
class OverscrollConfig(val context: Context, val density: Density, val color: Color, val padding: PaddingValues)

/** Makes the edge-effect overscroll for one configuration. */
class OverscrollFactory(val context: Context, val density: Density, val color: Color, val padding: PaddingValues)

/** The composition locals the overscroll node reads. */
object OverscrollLocals {
    @JvmField
    val LocalConfiguration = staticCompositionLocalOf<OverscrollConfig?> { null }
}

/** Keeps the current configuration and the factory made from it. */
class OverscrollNode : Modifier.Node(), CompositionLocalConsumerModifierNode {
    var configuration: OverscrollConfig? = null

    var factory: OverscrollFactory? = null
}

/** A clickable node: [onClick] runs on a click, when set. */
class ClickHandlerNode(var onClick: (() -> Unit)?) : Modifier.Node()
