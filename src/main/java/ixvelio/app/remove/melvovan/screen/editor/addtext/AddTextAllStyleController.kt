package ixvelio.app.remove.melvovan.screen.editor.addtext

import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import android.view.View

/** The list of all text styles of the add-text menu. */
class AddTextAllStyleController {
    /** Told of the item the user picked. */
    var callback: ((TextItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: AddTextAllStyleController, item: TextItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
