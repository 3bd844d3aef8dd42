package app.erase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Undoes the latest erase of the remove-object tool. */
internal class UndoTask(private val viewModel: RemoveObjectViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.undo()
    }
}

/** Redoes the latest undone erase of the remove-object tool. */
internal class RedoTask(private val viewModel: RemoveObjectViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.redo()
    }
}
