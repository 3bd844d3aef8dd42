package handlers

import app.subscription.BaseActivity

/** Runs when the save dialog closes: the activity lets go of it. */
class DismissHandler(val first: Any?, val second: Any?, val activity: BaseActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.dialogQueue.remove(activity.saveImageDialog)
        activity.saveImageDialog = null
    }
}
