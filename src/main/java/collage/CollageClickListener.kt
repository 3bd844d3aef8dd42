package collage

import android.view.View
import ixvelio.app.remove.screen.minebex.MineBexActivity

/**
 * Clicks on the collage screen: kind 0 a tap beside the cells clears the selection; any other
 * kind, the unlock button of the pro banner, opens the premium plans.
 */
class CollageClickListener(
    private val activity: MineBexActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.binding.canvasView.resetSelection()
            else -> activity.openPremium()
        }
    }
}
