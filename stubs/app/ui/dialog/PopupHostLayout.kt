package app.ui.dialog

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Stands in for Compose UI's internal popup layout (a library internal R8 merged into the
 * project): the popup's position provider and its parent's layout direction, which the popup
 * position lambda reads.
 */
class PopupHostLayout(
    var positionProvider: PopupPositionProvider,
    var parentLayoutDirection: LayoutDirection,
)
