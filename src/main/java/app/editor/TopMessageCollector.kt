/*
 * Shows each top message from the view model in the activity; a newer message cancels handling of
 * an older one still running.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class TopMessageCollector(private val activity: MainEditorActivity) {
    /**
     * Collect top message state.
     */
    suspend fun run() {
        activity.viewModel.topMessage.collectLatest { top -> activity.showTopMessage(top) }
    }
}
