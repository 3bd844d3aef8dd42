/*
 * Runs one photo restoration at a time in the view model's scope and publishes its progress and
 * result in a single state flow. startProcessing copies the input photo to a temp file on the IO
 * dispatcher and passes that file's path to the edit repository. It then replaces the state with
 * the outcome. stopProcessing cancels that job. The input Uri is read from saved state once, at
 * construction.
 */
package restoration

import app.account.Config
import app.core.AppDispatchers
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.data.EditRepository
import app.subscription.SubscriptionViewModel
import app.util.createSubscriptionFlows
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Restores the photo of the screen's "input_uri" extra through the backend. [showBadge] is set
 * while the user is not subscribed.
 */
class SettingsViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    savedStateHandle: SavedStateHandle,
    val config: Config,
    val dispatchers: AppDispatchers,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    private val repository = EditRepository(api, context)
    /**
     * When there is no Uri, startProcessing returns at once and the state stays as it is.
     */
    private val inputUri: Uri? = savedStateHandle["input_uri"]
    /**
     * Holds the running job so that a new start or a stop can cancel it.
     */
    private var processing: Job? = null

    val uiState = MutableStateFlow(RestorationUiState())
    val showBadge: StateFlow<Boolean> = createSubscriptionFlows().map { !it }.toStateFlow(false)

    /** Restores the photo anew; a run still going is dropped. */
    fun startProcessing() {
        val uri = inputUri ?: return
        // Cancelling first leaves at most one run launched by this view model still active.
        processing?.cancel()
        processing = viewModelScope.launch {
            uiState.update { it.copy(isProcessing = true) }
            val input = withContext(Dispatchers.IO) { copyInput(context, uri) }
            val result = repository.restorePhoto(input.absolutePath)
            // The whole state is replaced. On success, resultPath becomes the returned path; on
            // any other result it becomes null, so a failed run also clears an earlier photo.
            // isProcessing becomes false in both cases.
            uiState.update { RestorationUiState((result as? CustomResult.Success<*>)?.data as String?, false) }
        }
    }

    /**
     * Resets only the flag; the last resultPath stays in the state.
     */
    fun stopProcessing() {
        processing?.cancel()
        processing = null
        uiState.update { it.copy(isProcessing = false) }
    }
}

/** The photo at [uri] copied as it is to a temp file. */
internal fun copyInput(context: Context, uri: Uri) = ImageUtils.newTempFile().also { file ->
    checkNotNull(context.contentResolver.openInputStream(uri)) { "Cannot open $uri" }.use { input ->
        file.outputStream().use { input.copyTo(it) }
    }
}
