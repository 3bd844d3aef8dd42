package collagemenu

import android.view.View
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView

/**
 * A tap on one of the sub menu's buttons or rows; [index] picks the action: 0 cancel, 1 apply,
 * 2 border, 3 corner, 4 swap, 5 shadow, 6 margin.
 */
class SubMenuClickListener(
    private val menu: MineBexSubMenuView,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val callbacks = menu.callbacks ?: return
        when (index) {
            0 -> callbacks.onCancel()
            1 -> callbacks.onApply()
            2 -> callbacks.onBorderClick()
            3 -> callbacks.onCornerClick()
            4 -> callbacks.onSwapClick()
            5 -> callbacks.onShadowClick()
            6 -> callbacks.onMarginClick()
        }
    }
}
