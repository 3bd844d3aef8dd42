package app.remove.progress

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Job

/**
 * An action under way, shown as [snackMessageView] in [rootView] and, while it waits, by
 * [pendingDialog]; [cancel] stops its [job].
 */
class TrackedAction(val rootView: ViewGroup, val snackMessageView: View) {
    var job: Job? = null
    var pendingDialog: Dialog? = null

    fun cancel() {
        job?.cancel()
    }
}
