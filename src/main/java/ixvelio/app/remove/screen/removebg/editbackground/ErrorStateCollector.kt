/*
 * Passes errors from the view model's errorFlow to handleError; collectLatest cancels a
 * still-running handler when a newer error arrives.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ErrorStateCollector(
    private val fragment: EditBackgroundFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.errorFlow.collectLatest(fragment::handleError)
    }

}
