/*
 * Collects the view model state through MappedFlow with selector 4, skips repeated values, and
 * passes each new value to SetStateCoroutine, cancelling any call still running.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import ui.MappedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class EditBackgroundObserver(private val viewModel: EditBackgroundViewModel) {
    suspend fun observe() {
        @Suppress("UNCHECKED_CAST")
        MappedFlow(viewModel.stateFlow, 4).distinctUntilChanged().collectLatest(
            SetStateCoroutine(viewModel, null) as suspend (Int?) -> Unit
        )
    }
}
