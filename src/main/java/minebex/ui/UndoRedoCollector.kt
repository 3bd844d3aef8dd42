/*
 * Passes each undoRedo state to the activity's updateUndoRedo. A newer state cancels an unfinished
 * handler call.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity

class UndoRedoCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.undoRedo.collectLatest(activity::updateUndoRedo)
    }
}
