package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.data.AnimeEffect
import android.view.View

/** The list of art styles of the AI art screen. */
class AiArtStyleEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((AnimeEffect) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: AiArtStyleEpoxyController, item: AnimeEffect, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
