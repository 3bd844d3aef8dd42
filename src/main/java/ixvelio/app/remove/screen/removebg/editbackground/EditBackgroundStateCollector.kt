/*
 * Collects the view model's stateFlow into a FlowCollectorGroup bound to the fragment, suspending
 * until the flow ends or the scope is cancelled.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import collector.FlowCollectorGroup
import kotlinx.coroutines.CoroutineScope

class EditBackgroundStateCollector(
    private val fragment: EditBackgroundFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.stateFlow.collect(FlowCollectorGroup(fragment, 13))
    }

}
