/*
 * Builds the coroutine body that runs when an adjustment is confirmed. It copies the adjust menu's
 * mode and values, exports the canvas mask, and writes them into the current edit. A GlobalEdit
 * takes only values and mode. A MaskedEdit also takes the exported bitmap when its current mode is
 * Range and the export returned one. With no current edit, nothing is set or pushed.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.adjustment.AdjustState

fun applyAdjustState(
    activity: SelectiveEditorActivity
): suspend CoroutineScope.() -> Unit = {
    val menuState = activity.binding.adjustPanel.getAdjustMenu().getAdjustState()
    val adjustState = AdjustState(
        menuState.mode,
        menuState.values.toMap()
    )
    val viewModel = activity.viewModel
    val canvas = activity.binding.canvas
    val bitmap = (canvas.layers.maskView as SelectiveEditorMask).exportMask()
    val current = viewModel.uiState.value.current
    if (current != null) {
        val updated =
            when (current) {
                is GlobalEdit -> {
                    val mode = AdjustMode.fromKey(adjustState.mode)
                    current.copy(adjustValues = adjustState.values, mode = mode)
                }
                is MaskedEdit -> {
                    var maskData = current.maskData
                    // A range edit takes the freshly drawn mask
                    if (current.mode == AdjustMode.Range && bitmap != null) {
                        maskData = maskData.copy(maskBitmap = bitmap)
                    }
                    current.copy(
                        adjustValues = adjustState.values,
                        mode = AdjustMode.fromKey(adjustState.mode),
                        maskData = maskData
                    )
                }
            }
        viewModel.setCurrentEdit(updated)
        // History is pushed after setCurrentEdit, so the entry holds the updated edit.
        viewModel.pushHistory()
    }
}
