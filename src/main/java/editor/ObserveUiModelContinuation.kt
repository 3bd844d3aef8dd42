package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeUiModel() {
    // A newer UI model cancels any updateUi still running for the previous one.
    mainViewModel.uiModelFlow.collectLatest { updateUi(it) }
}
