/*
 * Waits the given number of milliseconds, then refreshes the view model's subscription state.
 */
package app.subscription

import kotlinx.coroutines.delay

suspend fun SubscriptionViewModel.delayedRefresh(timeLeftUntilExpiry: Long) {
    delay(timeLeftUntilExpiry)
    this.refreshSubscription()
}
