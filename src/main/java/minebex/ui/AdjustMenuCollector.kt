/*
 * Sends each adjustState emission to an AdjustListBinder built around the main menu's adjust
 * panel. The mainMenu cast throws if the binding holds another view type.
 */
package minebex.ui

import app.editor.AdjustListBinder
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

class AdjustMenuCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.adjustState
        val menu = (activity.binding.mainMenu as MineBexMainMenuView).adjustMenu
        flow.collect(AdjustListBinder(menu))
    }
}
