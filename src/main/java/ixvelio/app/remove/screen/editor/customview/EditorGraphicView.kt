package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The canvas layer of the stickers and texts placed on the image; one of them may be selected. */
class EditorGraphicView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The sticker or text selected on the layer, or null. */
    var selectedGraphic: Any? = null

    fun clearSelection() {
        selectedGraphic = null
        invalidate()
    }
}
