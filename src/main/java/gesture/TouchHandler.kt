package gesture

import android.view.MotionEvent
import android.view.View

/** Handles the touches of a view; [onTouch] says whether a touch is consumed. */
class TouchHandler(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        @JvmStatic
        fun handleTouch(handler: TouchHandler, view: View, event: MotionEvent): Boolean = handler.onTouch(view, event)
    }
}
