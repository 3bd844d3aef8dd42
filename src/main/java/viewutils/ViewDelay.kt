package viewutils

import android.view.View

/** Runs [action] on the view's thread [millis] ms from now (View.postDelayed). */
fun View.delay(millis: Long, action: () -> Unit) {
    postDelayed(action, millis)
}
