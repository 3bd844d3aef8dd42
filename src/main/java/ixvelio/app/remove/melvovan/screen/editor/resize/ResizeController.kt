package ixvelio.app.remove.melvovan.screen.editor.resize

import ixvelio.app.remove.melvovan.data.template.Template
import android.view.View

/** The list of canvas sizes of the resize screen. */
class ResizeController {
    /** Told of the item the user picked. */
    var callback: ((Template) -> Unit)? = null

    companion object {
        /** A click on [item]'s row (DispatchingClickListener). */
        @JvmStatic
        fun upgradeButton(controller: ResizeController, item: Template, view: View) {
            controller.callback?.invoke(item)
        }
    }
}
