package homecore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Holds a routing request until its screen is resumed, then runs it once. */
class OnboardingCoordinator {
    fun runWhenResumed(owner: LifecycleOwner, action: () -> Unit) {
        owner.lifecycleScope.launch {
            owner.withResumed(action)
        }
    }
}
