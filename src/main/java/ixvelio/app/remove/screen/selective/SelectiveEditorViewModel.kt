package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The selective editor's state: the image being edited and the edit in progress. */
data class SelectiveUiState(val content: Bitmap? = null, val current: SelectiveEdit? = null)

/** A state that undo and redo go back to. */
data class HistorySnapshot(val content: Bitmap?, val current: SelectiveEdit?)

/**
 * Undo and redo stacks of snapshots. The top of the undo stack is the latest recorded state.
 */
class SelectiveHistory {
    private val undoStack = ArrayDeque<HistorySnapshot>()
    private val redoStack = ArrayDeque<HistorySnapshot>()

    /** Records a new state; whatever was undone can't be redone any more. */
    fun push(snapshot: HistorySnapshot) {
        undoStack.addLast(snapshot)
        redoStack.clear()
    }

    /** Moves the latest state to the redo stack and returns the one before it, or null if none. */
    fun undo(): HistorySnapshot? {
        undoStack.removeLastOrNull()?.let(redoStack::addLast)
        return undoStack.lastOrNull()
    }

    /** Brings back the latest undone state; throws when nothing was undone. */
    fun redo(): HistorySnapshot {
        val snapshot = redoStack.removeLast()
        undoStack.addLast(snapshot)
        return snapshot
    }
}

class SelectiveEditorViewModel : ViewModel() {
    val state = MutableStateFlow(SelectiveUiState())
    val uiState: StateFlow<SelectiveUiState> = state.asStateFlow()

    /** The screen renders each state of [uiState]. */
    val screenState: StateFlow<SelectiveUiState> get() = uiState

    val progressState = MutableStateFlow(false)
    val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    val history = SelectiveHistory()

    /** The state before the first change, which undo falls back to once its history is empty. */
    var initialSnapshot: HistorySnapshot? = null

    fun setCurrentEdit(edit: SelectiveEdit) {
        state.update { it.copy(current = edit) }
    }

    /** Keeps the state before the first change as [initialSnapshot]. */
    fun prepareGlobalEdit() {
        if (initialSnapshot == null) {
            val value = state.value
            initialSnapshot = HistorySnapshot(value.content, value.current)
        }
    }

    /** Records the current state in the undo history. */
    fun pushHistory() {
        val value = state.value
        history.push(HistorySnapshot(value.content, value.current))
    }
}
