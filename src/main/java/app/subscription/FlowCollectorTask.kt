/*
 * Collects the owner's view-model state flow. collectLatest cancels the handling of one value when
 * a newer value arrives.
 */
package app.subscription

import kotlinx.coroutines.flow.collectLatest

public class FlowCollectorTask(private val owner: SubscriptionOwner) {
    suspend fun run() {
        this.owner.getViewModelState().stateFlow.collectLatest(
            StateCollector(owner)
        )
    }
}
