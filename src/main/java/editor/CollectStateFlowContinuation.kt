package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.collectStateFlow() {
    // this is the fragment, not the emitted state; newer states cancel unfinished calls.
    bgEditorViewModel.editorState.collectLatest { collectState(this) }
}

/** A new editor state (a loaded cut-out) refreshes the undo and redo buttons. */
private fun collectState(fragment: RemoveBackgroundMainEditorFragment) = fragment.updateUndoRedoState()
