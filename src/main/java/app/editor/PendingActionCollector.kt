/*
 * Passes each pending action from the view model to the activity's handler; a newer action cancels
 * handling of an older one that is still running.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class PendingActionCollector(private val activity: MainEditorActivity) {
    /**
     * Observe pending actions.
     */
    suspend fun run() {
        activity.viewModel.pendingActionFlow.collectLatest { activity.handlePendingAction(it) }
    }
}
