/*
 * Loads the purchase count through the owner's subscription repository and returns that result.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

internal class SubscriptionObserver(
    private val owner: SubscriptionViewModel
) {
    suspend fun CoroutineScope.observe() = owner.getSubscriptionRepository().loadPurchaseCount()
}
