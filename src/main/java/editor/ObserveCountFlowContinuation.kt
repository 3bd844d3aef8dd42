/*
 * Hands each badge state to observeBadgeCount; a null state hides blockView instead.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeCountFlow() {
    mainViewModel.badgeState.collectLatest { observeBadgeCount(it) }
}
