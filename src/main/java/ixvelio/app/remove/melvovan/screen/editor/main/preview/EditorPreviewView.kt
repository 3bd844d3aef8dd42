package ixvelio.app.remove.melvovan.screen.editor.main.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The preview of a template in the editor: its layers in [layerContainerView]. */
class EditorPreviewView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val layerContainerView = LayerContainerView(context)

    init {
        addView(layerContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
