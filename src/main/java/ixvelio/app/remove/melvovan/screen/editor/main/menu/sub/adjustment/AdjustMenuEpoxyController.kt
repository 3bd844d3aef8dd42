package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.view.View

/** The template editor's adjust menu. */
class AdjustMenuEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((FilterItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun handleItemClick(controller: AdjustMenuEpoxyController, item: FilterItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
