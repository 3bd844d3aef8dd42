/*
 * Opens each item emitted by the processing flow through a new ItemSelectionCollector.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class ProcessingStateCollector(private val activity: MainEditorActivity) {
    /**
     * Collect processing state and handle each emitted item.
     */
    suspend fun run() {
        // The flow is read from value once, so a later replacement is not observed; a newer item
        // cancels one still opening.
        activity.viewModel.processingState.value.collectLatest { item ->
            ItemSelectionCollector(activity).run(item)
        }
    }
}
