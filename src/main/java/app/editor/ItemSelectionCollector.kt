package app.editor

import app.item.EditorItem
import app.item.SavedItem
import ixvelio.app.remove.screen.editor.MainEditorActivity

internal class ItemSelectionCollector(private val activity: MainEditorActivity) {
    /**
     * Open the selected item. A saved item first waits for the pending init job
     * and consumes the stored item id afterwards.
     */
    suspend fun run(item: EditorItem) {
        if (item is SavedItem) {
            // Only saved items wait on the init job, and a null job skips the wait.
            activity.viewModel.pendingInitJob?.join()
        }
        activity.mainEditorUtils.open(item, false, activity.viewModel.savedStateHandle.get<String>("item_id"))
        if (item is SavedItem) {
            // Removing the id after opening means later items open without it.
            activity.viewModel.savedStateHandle.remove<String>("item_id")
        }
    }
}
