/*
 * Exports the background-removed image for one item and publishes it through the view model's
 * removedImageState. It then clears the side effect, first waiting 1.5 s when the home tutorial
 * flag is stored as true.
 */
package templates

import app.core.AppContextProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.util.getBooleanPref

class RemoveBackgroundJob(
    private val viewModel: BackgroundViewModel,
    private val item: MelvoVanRemoveBackgroundItem
) {
    suspend fun run() {
        viewModel.setActiveFlag(false)
        val result: RemovedImageData = viewModel.exportRepository.exportRemovedImage(
            item.imageUri,
            item.maskUri,
            item.faceBoxes,
            item.maskFaceBoxes,
            null
        )
        viewModel.removedImageState.update { result }
        val context = AppContextProvider.getContext()
        // The default is false, so with no stored flag the side effect clears at once.
        if (getBooleanPref(context, "IS_HOME_TUTORIAL_SHOWN", false)) {
            delay(1500L)
        }
        viewModel.clearSideEffect()
    }
}
