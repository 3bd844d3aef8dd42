package textfield

import androidx.compose.ui.text.input.TextFieldValue
import handles.HandleMode
import selection.SelectionRule

/**
 * Stands in for Compose foundation's TextFieldSelectionManager (a library internal): its handle
 * mode, and updateSelection, which gives the selection (start and end packed in a Long) after a
 * handle moved.
 */
abstract class SelectionController {
    @JvmField
    var handleMode: HandleMode = HandleMode.None

    fun setHandleMode(mode: HandleMode) {
        handleMode = mode
    }

    abstract fun updateSelection(
        value: TextFieldValue,
        position: Long,
        isStartHandle: Boolean,
        isStartOfSelection: Boolean,
        adjustment: SelectionRule,
        isTouchBasedSelection: Boolean,
    ): Long

    companion object {
        @JvmStatic
        fun updateSelection(
            controller: SelectionController,
            value: TextFieldValue,
            position: Long,
            isStartHandle: Boolean,
            isStartOfSelection: Boolean,
            adjustment: SelectionRule,
            isTouchBasedSelection: Boolean,
        ): Long = controller.updateSelection(value, position, isStartHandle, isStartOfSelection, adjustment, isTouchBasedSelection)
    }
}
