/*
 * Waits one second, suspending rather than blocking, then hands the error to the view model's
 * showError.
 */
package app.removebg.flow

import kotlinx.coroutines.delay
import ixvelio.app.remove.network.model.CustomResult
import editor.RemoveBackgroundEditorViewModel

class ShowErrorCoroutine(
    private val viewModel: RemoveBackgroundEditorViewModel,
    private val error: CustomResult.Error
) {
    suspend fun run() {
        delay(1000L)
        viewModel.showError(error)
    }
}
