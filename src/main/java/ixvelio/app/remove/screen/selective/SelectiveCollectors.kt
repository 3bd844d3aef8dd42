package ixvelio.app.remove.screen.selective

import android.view.View
import android.widget.Toast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Shows the progress view while the view model works. Its callers pass no continuation. */
class ProgressStateCollector(
    private val activity: SelectiveEditorActivity,
    continuation: Continuation<*>?
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(inProgress: Boolean) {
        activity.binding.progress.visibility = if (inProgress) View.VISIBLE else View.GONE
    }
}

/** Shows each message of the view model as a toast. Its callers pass no continuation. */
class MessageEventCollector(
    private val activity: SelectiveEditorActivity,
    continuation: Continuation<*>?
) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shows each screen state's image, with its current edit, on the canvas. kind is the index its
 * caller passes; this part has only the screen-state collector.
 */
class ScreenStateCollector(
    private val activity: SelectiveEditorActivity,
    private val kind: Int
) : FlowCollector<SelectiveUiState> {
    override suspend fun emit(value: SelectiveUiState) {
        activity.binding.canvas.setImage(value.content, value.current)
    }
}
