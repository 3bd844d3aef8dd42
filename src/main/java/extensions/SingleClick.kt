package extensions

import android.os.SystemClock
import android.view.View

/** Passes a click to action unless another click was passed less than 500 ms before. */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt == 0L || now - lastClickAt >= 500L) {
            lastClickAt = now
            action(view)
        }
    }
}

/** Passes single clicks to [action] (see setOnSingleClickListener). */
fun View.onSingleClick(action: (View) -> Unit) = setOnSingleClickListener(action)
