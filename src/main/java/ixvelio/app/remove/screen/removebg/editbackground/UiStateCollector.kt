/*
 * Renders uiState values through updateUi; collectLatest cancels an unfinished updateUi when a
 * newer state arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(
    private val fragment: EditBackgroundFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collectLatest(fragment::updateUi)
    }

}
