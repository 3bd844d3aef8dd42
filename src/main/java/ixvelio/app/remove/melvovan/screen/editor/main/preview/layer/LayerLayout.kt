package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The template editor's stack of layers over its background view. */
class LayerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var backgroundView: View? = null
}
