package app.account

import app.history.MaskHistoryItem
import java.util.Stack

/** The remove-object tool's undo and redo stacks of finished erases. */
class ImageProcessor {
    val history = Stack<MaskHistoryItem>()
    val redo = Stack<MaskHistoryItem>()

    fun hasHistory(): Boolean = history.isNotEmpty()

    fun canUndo(): Boolean = history.isNotEmpty()

    fun canRedo(): Boolean = redo.isNotEmpty()

    /** The redo stack, as the tool bar reads it. */
    val redoStack: Stack<MaskHistoryItem>
        get() = redo

    /** The auto-select results of the current image, oldest first. */
    val value = ArrayList<app.erase.AutoSelectResult>()
}
