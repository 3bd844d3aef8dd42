package ixvelio.app.remove.melvovan.screen.editor.addtext

import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import android.view.View

/** The list of text presets of the add-text menu. */
class AddTextController {
    /** Told of the item the user picked. */
    var callback: ((TextItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: AddTextController, item: TextItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
