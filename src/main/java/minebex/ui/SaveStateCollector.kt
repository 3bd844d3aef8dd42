/*
 * Passes each saveState emission to StateCollector kind 2, which drives the loading indicator and
 * the save dialog.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity

class SaveStateCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.saveState.collect(StateCollector(activity, 2))
    }
}
