package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The editor's bottom menu; its adapters pass the picks on to [callbacks]. */
class EditorMenuView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var callbacks: PreviewToolbarListener? = null
}
