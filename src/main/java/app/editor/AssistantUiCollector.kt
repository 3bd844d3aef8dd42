/*
 * Feeds each assistant UI state from the activity's view model into the activity's update method.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class AssistantUiCollector(private val activity: MainEditorActivity) {
    /**
     * Observe assistant UI stateflow.
     */
    suspend fun run() {
        // With collectLatest, a newer state cancels handling of an older one that is still in
        // progress.
        activity.viewModel.assistantUiState.collectLatest(activity::updateAssistantUi)
    }
}
