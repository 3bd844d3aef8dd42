package ixvelio.app.remove.screen.minebex.bottommenu.background

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import android.view.View

/** The list of background images of the collage background menu. */
class ImageBgEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((ImageGraphicShape) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: ImageBgEpoxyController, item: ImageGraphicShape, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
