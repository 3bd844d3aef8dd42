package clicks

import android.view.View
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView

/**
 * Click listener whose [kind] picks what a tap on [target] does. Kind 26: the layout menu's
 * try-again button asks its callbacks to load the templates again.
 */
class ClickImpl(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            26 -> (target as LayoutMenuView).callbacks?.onTryAgain()
        }
    }
}
