/*
 * Forwards each item received from the view model's pickupImage channel to the pickup image
 * handler.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import ixvelio.app.remove.screen.minebex.MineBexActivity

class PickupImageCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The receiver, lazyState.value, is read once when the bound reference is created. Every
        // item therefore goes to that same instance.
        activity.viewModel.pickupImage.receiveAsFlow()
            .collectLatest(activity.lazyState.value::handlePickupImageResult)
    }
}
