package ixvelio.app.remove.screen.editor.addtext

import android.view.View

/** The list of fonts of the text input screen. */
class FontEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((FontItem) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: FontEpoxyController, item: FontItem, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
