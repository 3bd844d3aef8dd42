package popup

import android.graphics.Rect

/** Where a popup's anchor sits: its x on screen and the window's visible frame, kept up to date on each layout. */
class AnchoredPopup {
    var anchorScreenX: Int = 0

    val visibleFrame: Rect = Rect()
}
