/*
 * Runs prefetchCoroutine on the IO dispatcher and suspends the caller until it finishes.
 */
package app.account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaRepository.prefetchInBackground() {
    withContext(Dispatchers.IO) {
        prefetchCoroutine()
    }
}
