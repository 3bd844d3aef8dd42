/*
 * Passes each collageUi state to the activity's updateUi. With collectLatest, a newer state
 * cancels an unfinished update.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity

class CollageUiCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.collageUi.collectLatest(activity::updateUi)
    }
}
