package bgremoval

import android.net.Uri
import editor.RemoveBackgroundEditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the remove-background screen's input picture into its view model. */
class LoadInputCoroutine(
    private val viewModel: RemoveBackgroundEditorViewModel,
    private val inputUri: Uri,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadInput(inputUri)
    }
}
