/*
 * Applies one emitted value to the screen, with kind choosing the target. Kind 0 updates the
 * layout menu's template state, and kind 1 sets the canvas collage items. Any other kind treats
 * the value as a save state. Each branch casts the value, so a value of the wrong type throws a
 * ClassCastException, though for kind 1 only the List itself is checked.
 */
package minebex.ui

import collage.CollageItem
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView

class StateCollector(val activity: MineBexActivity, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (activity.binding.mainMenu as MineBexMainMenuView).layoutMenu.setTemplateUiState(uiState = value as LayoutUiState)
            1 -> (activity.binding.canvasView as MineBexCanvasView).setCollageData(collageItems = value as List<CollageItem>)
            else -> when (val state = value as SaveUiState) {
                is MergeCoordinator -> {
                    activity.dismissLoading()
                    activity.viewModel.sendEvent(ResetRequest)
                }
                ResetRequest -> Unit
                // FramedStream shows the loading indicator with an empty message. The merge and
                // save-result branches dismiss it.
                FramedStream     -> activity.showLoading("")
                is SaveResultState -> {
                    activity.dismissLoading()
                    activity.showSaveImageDialog(
                        result = state.result,
                        onSave = { _, _ -> activity.openSavedImage(state.result) },
                    )
                    activity.viewModel.sendEvent(ResetRequest)
                }
            }
        }
    }
}
