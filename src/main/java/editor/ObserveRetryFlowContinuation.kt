/*
 * Reloads the initial state on every retry emission, whatever value it carries.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeRetryFlow() {
    // Here this is the fragment, since the lambda has no receiver.
    mainViewModel.retryState.collectLatest { retryCollector(this) }
}

/** Loads the screen's input again. */
private fun retryCollector(fragment: RemoveBackgroundMainEditorFragment) = fragment.mainViewModel.loadInitialState()
