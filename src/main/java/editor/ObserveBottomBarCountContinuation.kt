/*
 * Puts each shared count on the bottom bar; a newer count cancels an unfinished update.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeBottomBarCount() {
    sharedViewModel.countFlow.collectLatest { updateBottomBarCount(it) }
}
