package videoenhance

import app.account.MediaRepository
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import app.ui.UiState
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The video enhancer's result screen: the task, the events (errors) for the screen, the input
 * video's thumbnail, and whether the enhanced video or the original shows.
 */
class PurchaseViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    val mediaRepository: MediaRepository,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    private val events = Channel<UiState>(Channel.BUFFERED)

    val uiState: Flow<UiState> = events.receiveAsFlow()
    val taskState = MutableStateFlow<EnhanceVideoTask?>(null)
    val thumbnailState = MutableStateFlow<Bitmap?>(null)
    val showingResult = MutableStateFlow(false)

    /** Takes [task]; the first task also gives the thumbnail, the input video's first frame. */
    fun setTask(task: EnhanceVideoTask) {
        val first = taskState.value == null
        taskState.value = task
        if (first) {
            viewModelScope.launch(Dispatchers.IO) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, task.inputUri)
                    thumbnailState.value = retriever.frameAtTime
                } catch (e: RuntimeException) {
                    // No frame: the player shows without a thumbnail.
                } finally {
                    retriever.release()
                }
            }
        }
    }

    fun emitEvent(state: UiState) {
        events.trySend(state)
    }

    /** The enhanced video shows. */
    fun showResult() {
        showingResult.value = true
    }

    /** While the upload runs, the original shows. */
    fun markUploadStarted() {
        showingResult.value = false
    }
}
