package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeErrorState() {
    // A newer error cancels any handleError still running for the previous one.
    mainViewModel.errorFlow.collectLatest { handleError(it) }
}
