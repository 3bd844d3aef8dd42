/*
 * Sends each backgroundImages value to the background menu through setBgImages. Because
 * collectLatest is used, a newer value cancels an unfinished setBgImages call if that call
 * suspends.
 */
package minebex.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

class BackgroundImagesCollector(val activity: MineBexActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = activity.viewModel.backgroundImages
        val menu = (activity.binding.mainMenu as MineBexMainMenuView).backgroundMenu
        flow.collectLatest(menu::setBgImages)
    }
}
