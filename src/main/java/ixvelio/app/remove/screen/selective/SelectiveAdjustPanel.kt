/*
 * Holds one SelectiveEditorAdjustMenu that fills the panel's width at its own height; callers
 * reach it through getAdjustMenu.
 */
package ixvelio.app.remove.screen.selective

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The panel below the canvas that holds the adjust menu. */
class SelectiveAdjustPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Created once with the panel, so getAdjustMenu always returns the same menu.
     */
    private val adjustMenu = SelectiveEditorAdjustMenu(context)

    init {
        addView(adjustMenu, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getAdjustMenu(): SelectiveEditorAdjustMenu = adjustMenu
}
