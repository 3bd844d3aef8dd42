package ixvelio.app.remove.screen.aihair

import ixvelio.app.remove.data.AIHairStyle
import android.view.View

/** The list of hair styles of the AI hair screen. */
class AiHairStyleEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((AIHairStyle) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: AiHairStyleEpoxyController, item: AIHairStyle, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
