package app.editor

import ixvelio.app.remove.screen.editor.MainEditorActivity

/** Reads the editor's image again for the assistant, which then suggests its tools anew. */
suspend fun refreshAssistantItems(activity: MainEditorActivity) {
    LoadBitmapLambda(activity.viewModel)()
}
