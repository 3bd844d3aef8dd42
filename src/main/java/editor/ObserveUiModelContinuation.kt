/*
 * Sets the editor view's brush mode from each UI model the main view model emits.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeUiModel() {
    mainViewModel.uiModelFlow.collectLatest { updateUi(it) }
}

/** The editor view draws with the state's brush. */
private fun RemoveBackgroundMainEditorFragment.updateUi(model: MainEditorUiModel) {
    // Skipped when binding or editorView is null.
    binding?.editorView?.setBrushMode(model.brushMode)
}
