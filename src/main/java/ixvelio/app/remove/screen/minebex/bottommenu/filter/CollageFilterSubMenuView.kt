/*
 * Stacks a LUT filter menu above an editor bottom bar on a white vertical panel. Both children are
 * lazy but first used in init, so they are created there; addView order puts the filter menu on
 * top.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.filter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import app.remove.progress.PanelPosition
import app.remove.progress.ViewPositionAnimator
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

class CollageFilterSubMenuView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val bottomBarHelper = ViewPositionAnimator(this, PanelPosition.BOTTOM)

    val filterMenuView: LutFilterMenuView by lazy {
        LutFilterMenuView(context)
    }

    val bottomBarView: EditorBottomBar by lazy {
        EditorBottomBar(context)
    }

    init {

        setBackgroundColor(Color.WHITE)

        orientation = VERTICAL

        addView(filterMenuView)
        addView(bottomBarView)

        // A click listener makes the panel clickable, so taps on its empty areas stop here instead
        // of reaching views behind it.
        setOnClickListener {
            /* Do nothing */
        }
    }

}
