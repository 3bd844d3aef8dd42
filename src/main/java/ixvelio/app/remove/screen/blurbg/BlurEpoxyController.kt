package ixvelio.app.remove.screen.blurbg

import blur.EditorAdjustment
import com.airbnb.epoxy.EpoxyController

/**
 * The blur screen's Epoxy controller; its fields rebuild the models through
 * [ModelBuildingProperty]. The rows it builds are not in this part of the app.
 */
abstract class BlurEpoxyController : EpoxyController() {
    /** Told of the adjustment the user picked. */
    var callback: ((EditorAdjustment) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: BlurEpoxyController, item: EditorAdjustment, view: android.view.View) {
            controller.callback?.invoke(item)
        }
    }
}
