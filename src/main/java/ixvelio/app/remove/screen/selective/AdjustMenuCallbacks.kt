/*
 * Connects the selective editor's adjust menu, undo/redo and message dialog to the activity's view
 * model. Each adjust handler reads uiState.current and copies it with a new mode, values or range.
 * The copy keeps the GlobalEdit or MaskedEdit kind and is passed to setCurrentEdit. Confirming
 * locks the mask board and launches applyAdjustState, which writes the menu's final state and
 * pushes history. Undo and redo restore content and current from history snapshots. When there is
 * no current edit, the adjust handlers leave the edit as it is.
 */
package ixvelio.app.remove.screen.selective

import actions.ActionButtonListener
import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import dialog.MessageDialogListener
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem

class AdjustMenuCallbacks(
    private val activity: SelectiveEditorActivity
) : SelectiveToolListener, UndoRedoListener, ActionButtonListener, MessageDialogListener {
    override fun canSkip(): Boolean {
        return false
    }

    override fun getLabel(): String {
        return activity.getString(2132017501)
    }

    override fun onCancel() {}
    /**
     * onClose closes the whole editor; onCancel does nothing.
     */
    override fun onClose() {
        activity.closeEditor()
    }

    /**
     * A null dialog is ignored.
     */
    override fun dismissDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    fun applyAdjustment(
        adjustItem: AdjustItem
    ) {
        // The item's key becomes the edit's mode; only the mode changes, and adjustValues and
        // range stay as they were.
        val mode = AdjustMode.fromKey(adjustItem.key)
        val viewModel = activity.viewModel
        val current = viewModel.uiState.value.current ?: return
        val updated =
            when (current) {
                is GlobalEdit -> current.copy(mode = mode)
                is MaskedEdit -> current.copy(mode = mode)
            }
        viewModel.setCurrentEdit(updated)
    }

    /**
     * The mask board is locked before the launched coroutine exports the mask and writes the
     * values.
     */
    fun onAdjustmentConfirmed(item: AdjustItem) {
        activity.binding.canvas.getMaskPointBoardView().setLocked(true)
        activity.lifecycleScope.launch(block = applyAdjustState(activity))
    }

    fun onAdjustmentsChanged(items: List<AdjustItem>) {
        // The selected item's value reaches the canvas first, in both the range and normal paths.
        val selectedItem = activity.binding.adjustPanel.getAdjustMenu().getSelectedItem()
        if (selectedItem != null) {
            val value = selectedItem.value
            activity.binding.canvas.setAdjustValue(value)
        }
        val selectedItem2 = activity.binding.adjustPanel.getAdjustMenu().getSelectedItem()
        // In range mode the selected value also sets the range of the edit
        if (selectedItem2?.key == "Range") {
            val selectedItem3 = activity.binding.adjustPanel.getAdjustMenu().getSelectedItem()
            val rangeValue = selectedItem3?.value ?: 50.0f
            // associateBy keeps the last item's value when a key appears more than once.
            val values = items.associateBy({ it.key }, { it.value })
            val viewModel = activity.viewModel
            val current = viewModel.uiState.value.current
            // When the values equal what the edit already holds, nothing is set, so repeated
            // callbacks with the same values do no work.
            if (current != null && current.adjustValues != values) {
                val range = rangeValue / 100.0f
                val updated =
                    when (current) {
                        is MaskedEdit -> current.copy(adjustValues = values, range = range)
                        is GlobalEdit -> current.copy(adjustValues = values, range = range)
                    }
                if (updated is GlobalEdit) {
                    viewModel.prepareGlobalEdit()
                }
                viewModel.setCurrentEdit(updated)
                return
            } else {
                return
            }
        }
        // Outside range mode only adjustValues change, and mode and range are kept.
        val viewModel = activity.viewModel
        val values = items.associateBy({ it.key }, { it.value })
        val current = viewModel.uiState.value.current ?: return
        val updated =
            when (current) {
                is GlobalEdit -> current.copy(adjustValues = values)
                is MaskedEdit -> current.copy(adjustValues = values)
            }
        viewModel.setCurrentEdit(updated)
    }

    /**
     * A null from history.undo means there is no earlier step, so state falls back to
     * initialSnapshot. If that is also null, nothing changes.
     */
    override fun undo() {
        val viewModel = activity.viewModel
        val snapshot = viewModel.history.undo()
        if (snapshot != null) {
            viewModel.state.update { it.copy(content = snapshot.content, current = snapshot.current) }
        } else {
            // Nothing left to undo: go back to the initial snapshot
            val initial = viewModel.initialSnapshot
            if (initial != null) {
                viewModel.state.update { it.copy(content = initial.content, current = initial.current) }
            }
        }
    }

    /**
     * The redo result is applied directly, without the fallback that undo has.
     */
    override fun redo() {
        val viewModel = activity.viewModel
        val snapshot = viewModel.history.redo()
        viewModel.state.update { it.copy(content = snapshot.content, current = snapshot.current) }
    }
}
