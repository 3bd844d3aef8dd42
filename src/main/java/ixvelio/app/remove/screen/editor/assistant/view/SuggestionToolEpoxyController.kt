package ixvelio.app.remove.screen.editor.assistant.view

import android.view.View
import tools.SuggestionTool

/** The list of the assistant's suggested tools. */
class SuggestionToolEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((SuggestionTool) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: SuggestionToolEpoxyController, item: SuggestionTool, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
