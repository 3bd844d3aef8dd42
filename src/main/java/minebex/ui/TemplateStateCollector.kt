/*
 * Passes each templateUi emission to StateCollector kind 0, which updates the layout menu's
 * template state.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity

class TemplateStateCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.templateUi.collect(StateCollector(activity, 0))
    }
}
