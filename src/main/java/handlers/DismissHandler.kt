package handlers

import app.subscription.BaseActivity

/**
 * Runs when the save dialog closes: the activity lets go of it. Like the other dialogs it stays in
 * dialogQueue until dismissAllDialogs clears it (this runs while that walks the queue).
 */
class DismissHandler(val first: Any?, val second: Any?, val activity: BaseActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.saveImageDialog = null
    }
}
