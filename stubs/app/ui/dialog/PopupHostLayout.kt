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
) {
    /** The parent's coordinates, once the popup is placed (null before). */
    var parentLayoutCoordinates: ParentCoordinates? = null

    /** The measured size of the popup's content, null until measured. */
    var popupContentSize: androidx.compose.ui.unit.IntSize? = null

    /** A parent's layout coordinates, as the popup checks them. */
    class ParentCoordinates(val coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        fun isAttached(): Boolean = coordinates.isAttached
    }

    companion object {
        fun parentCoordinatesOf(popup: PopupHostLayout): ParentCoordinates? = popup.parentLayoutCoordinates
    }
}
