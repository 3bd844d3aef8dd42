/*
 * Loads the editor's current image: it marks the tool group as loading for that uri, reads the
 * bitmap off the main thread, then sends it through analytics and applies it.
 */
package app.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.screen.editor.assistant.view.AssistantViewState

class LoadBitmapLambda(private val viewModel: EditorViewModel) {
    internal suspend operator fun invoke() {
        val uri = viewModel.editorState.value.uri
        viewModel.toolGroupState.update {
            it.copy(uri = uri, assistantState = AssistantViewState.Loading, isProcessed = false)
        }
        // A null read ends the call here, before analytics or apply run.
        val bitmap = withContext(Dispatchers.IO) {
            ReadBitmapLambda(viewModel, uri).invoke()
        } ?: return
        flow(AnalyticsSendBitmapLambda(viewModel.analytics, bitmap))
            .flowOn(Dispatchers.IO)
            .collectLatest(ApplyBitmapLambda(viewModel, objectHandle = null))
    }
}
