/*
 * Sends each editor error to handleError, which logs it, ends loading and shows a toast.
 */
package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeDialogError() {
    bgEditorViewModel.errorFlow.collectLatest { handleError(it) }
}
