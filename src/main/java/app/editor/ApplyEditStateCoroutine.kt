/*
 * Applies an editor tab's state to the view model only once the activity's preview is ready. The
 * class wraps that suspend call as a coroutine block that takes a scope.
 */
package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity

suspend fun runApplyEditState(
        activity: MainEditorActivity,
        editState: EditorTab,
    ) {
        // Waits first so that buildEditState runs against a ready preview.
        MainEditorActivity.awaitPreviewReady(activity)
        activity.viewModel.updateEditState(MainEditorActivity.buildEditState(activity, editState))
    }

/** The coroutine that applies [tab]'s tool group state once the preview is ready. */
class ApplyEditStateCoroutine(
    private val activity: MainEditorActivity,
    private val tab: EditorTab,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Forwards to runApplyEditState with the stored activity and tab and does not use the given
     * scope.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        runApplyEditState(activity, tab)
    }
}
