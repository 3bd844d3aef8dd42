package app.util

import android.app.Activity
import android.view.HapticFeedbackConstants

/** Lets the user feel that a tool's processing has finished. */
fun handleProcessCompleted(activity: Activity) {
    activity.window.decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
}
