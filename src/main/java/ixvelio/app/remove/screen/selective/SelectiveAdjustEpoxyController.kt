package ixvelio.app.remove.screen.selective

import android.view.View
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentItem

/** The adjust menu of selective adjust. */
class SelectiveAdjustEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((AdjustmentItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: SelectiveAdjustEpoxyController, item: AdjustmentItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
