/*
 * Collects the subscription flow and clears any limited deal whenever it reports subscribed; an
 * unsubscribed value changes nothing, so a cleared deal is not restored here.
 */
package onboarding

import app.util.createSubscriptionFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** While the user is subscribed, home offers no limited deal. */
class PurchasesObserver(
    val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        createSubscriptionFlows().collect { isSubscribed ->
            if (isSubscribed) {
                viewModel.featureState.update { it.copy(limitedDeal = null, isLimitedDealAvailable = false) }
            }
        }
    }
}
