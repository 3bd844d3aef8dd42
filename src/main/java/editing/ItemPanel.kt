package editing

import android.view.View

/** A panel of items that handles a tap on one of its views. */
interface ItemPanel {
    fun onViewClicked(view: View)
}
