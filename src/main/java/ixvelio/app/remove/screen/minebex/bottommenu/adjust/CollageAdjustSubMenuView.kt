package ixvelio.app.remove.screen.minebex.bottommenu.adjust

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView

/**
 * Vertical panel that holds the adjust menu with the editor bottom bar below it.
 */
class CollageAdjustSubMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val adjustMenuView = AdjustMenuView(context)

    val bottomBarView = EditorBottomBar(context, null)

    init {
        setBackgroundColor(Color.WHITE)
        orientation = VERTICAL
        addView(adjustMenuView)
        addView(bottomBarView)
        // A clickable panel takes the taps, so they never reach the views behind it.
        isClickable = true
    }
}
