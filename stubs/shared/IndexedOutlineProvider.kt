package shared

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Stands in for an outline provider that R8 merged from Compose UI under a kind number; the dialog
 * layout (kind 2) is the only caller: an outline over the whole view with alpha 0, so the view
 * casts no shadow of its own.
 */
class IndexedOutlineProvider(val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
        outline.alpha = 0f
    }
}
