/*
 * Runs a suspending block each time the given LoginActivity reaches STARTED and cancels it when
 * the activity stops. invoke suspends until the activity is destroyed.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.login.LoginActivity

class LoginRepeatCollector<T : LoginActivity>(
    private val activity: T,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}
