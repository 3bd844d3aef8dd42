package minebex.ui

import android.view.View
import ixvelio.app.remove.screen.minebex.MineBexActivity

/**
 * The button of the collage's frame guide: closes the guide.
 */
class ActionClickListener(
    private val activity: MineBexActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.bottomSheet.setVisible(false)
    }
}
