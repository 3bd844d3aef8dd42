/*
 * Runs the purchase check on the IO dispatcher and suspends until it finishes.
 */
package app.navigation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashViewModel.warmUp() {
    withContext(Dispatchers.IO) {
        checkPurchases()
    }
}
