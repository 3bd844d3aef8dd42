package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.collectStateFlow() {
    // this is the fragment, not the emitted state; newer states cancel unfinished calls.
    bgEditorViewModel.editorState.collectLatest { collectState(this) }
}
