package ixvelio.app.remove.screen.removebg.crop

import android.view.View

/** The list of crop ratios of the crop screen. */
class RatioEpoxyController {
    /** Told of the item the user picked. */
    var callback: ((CropRatio) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: RatioEpoxyController, item: CropRatio, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
