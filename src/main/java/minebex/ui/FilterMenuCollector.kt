/*
 * Sends each filterState emission to the main menu's filter panel through a LutMenuBinder created
 * with kind 1. Collection runs until the flow completes or the calling coroutine is cancelled.
 */
package minebex.ui

import filters.LutMenuBinder
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

class FilterMenuCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.filterState
        val menu = (activity.binding.mainMenu as MineBexMainMenuView).filterMenu
        flow.collect(LutMenuBinder(menu, kind = 1))
    }
}
