/*
 * Passes each collageData emission to StateCollector kind 1, which sets the canvas view's collage
 * items.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity

class CollageDataCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.collageData.collect(StateCollector(activity, 1))
    }
}
