package app.editor

import android.graphics.Bitmap
import app.account.AppConfigProvider
import app.collections.getCurrent
import app.subscription.ShowUsageLimitTask
import app.subscription.incrementUsageCounter
import androidx.lifecycle.viewModelScope
import app.ui.ErrorMessage
import app.ui.Idle
import app.ui.Loading
import app.util.unboxOrFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.data.SaveImageResult

internal class ImageSaveWorker(
    private val editorViewModel: EditorViewModel,
    private val bitmap: Bitmap?,
) {
    /**
     * Save final image and update loading and save state.
     */
    suspend fun run() {
        val loadingState = editorViewModel.loadingState
        // Idle is set afterwards whether or not saving produced a result.
        loadingState.update { Loading(false) }
        // Decoding and writing the bitmap run on the IO dispatcher.
        val result: SaveImageResult? = withContext(Dispatchers.IO) {
            BitmapExporter(editorViewModel, bitmap).run()
        }
        if (result != null) {
            editorViewModel.saveState.update { it.copy(result, true) }
            (getCurrent(editorViewModel.rendererService.items) as UsedService?)?.let {
                editorViewModel.usedServices.add(it)
                // A save of a usage-limited service counts toward its free uses.
                if (AppConfigProvider.getConfig().limitUsageServices?.contains(it).unboxOrFalse()) {
                    editorViewModel.incrementUsageCounter("editor_preview")
                    // The next save of this editor finds the new count (a used-up count limits it).
                    ShowUsageLimitTask(editorViewModel, "editor_preview", null).invoke(editorViewModel.viewModelScope)
                }
            }
        } else {
            editorViewModel.showError(ErrorMessage())
        }
        loadingState.update { Idle }
    }
}
