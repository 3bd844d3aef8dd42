/*
 * Watches the feature state and, while a limited deal with a start time is offered, waits until
 * start plus duration, then clears the deal.
 */
package onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/** Ends the limited deal on home when its countdown runs out. */
class EditsObserver(
    val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a pending wait on each new state, so the timer follows the newest
        // start and duration.
        viewModel.featureState.collectLatest { state ->
            if (state.isLimitedDealAvailable && state.limitedDealStartTime > 0L) {
                // A deadline already passed gives a non-positive delay, which returns at once.
                delay(state.limitedDealStartTime + state.limitedDealDurationMillis - System.currentTimeMillis())
                viewModel.featureState.update { it.copy(limitedDeal = null, isLimitedDealAvailable = false) }
            }
        }
    }
}
