package viewtools

import android.view.View

object ViewUtils {
    /** Runs [action] on [view]'s thread after [delayMillis]. */
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed(action, delayMillis)
    }
}
