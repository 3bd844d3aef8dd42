package extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects this flow while owner is at least state, handing each value to action. */
fun <T> Flow<T>.collectFlow(owner: LifecycleOwner, state: Lifecycle.State, action: (T) -> Any?) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) {
            collect { action(it) }
        }
    }
}

/** Collects this flow while owner is at least STARTED. */
fun <T> Flow<T>.collectInLifecycle(owner: LifecycleOwner, action: (T) -> Any?) =
    collectFlow(owner, Lifecycle.State.STARTED, action)
