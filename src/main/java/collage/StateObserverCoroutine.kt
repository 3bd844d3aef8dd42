package collage

import ixvelio.app.remove.screen.minebex.MineBexActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Run after the premium screen returns: reads the purchases again, so that a plan just bought
 * takes effect on the collage.
 */
class StateObserverCoroutine(
    private val activity: MineBexActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.refreshSubscription()
    }
}
