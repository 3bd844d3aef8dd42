package ixvelio.app.remove.screen.editor.adjustment

import android.view.View

/** The editor's adjust menu. */
class AdjustMenuEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((AdjustmentItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: AdjustMenuEpoxyController, item: AdjustmentItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
