package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeSecondaryFlow() {
    // this is the fragment, not the emitted value; newer emissions cancel unfinished calls.
    mainViewModel.secondaryState.collectLatest { secondaryCollector(this) }
}

/** The history changed: the undo and redo buttons follow. */
private fun secondaryCollector(fragment: RemoveBackgroundMainEditorFragment) = fragment.updateUndoRedoState()
