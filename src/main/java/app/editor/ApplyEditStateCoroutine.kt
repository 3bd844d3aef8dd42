package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity

suspend fun runApplyEditState(
        activity: MainEditorActivity,
        editState: EditorTab,
    ) {
        // Suspends until the preview is ready, so the edit state is built and applied only after
        // that.
        MainEditorActivity.awaitPreviewReady(activity)
        activity.viewModel.updateEditState(MainEditorActivity.buildEditState(activity, editState))
    }
