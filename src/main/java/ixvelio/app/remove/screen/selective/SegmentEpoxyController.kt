package ixvelio.app.remove.screen.selective

import android.view.View
import tools.Segment

/** The list of the photo's segments of selective adjust. */
class SegmentEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((Segment) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: SegmentEpoxyController, item: Segment, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
