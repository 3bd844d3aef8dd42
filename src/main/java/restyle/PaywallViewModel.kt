/*
 * Restyles the input photo in the style held in its state, with one request active at a time.
 * selectStyle stores the style and then calls load. load reads that style, copies the photo to a
 * temp file on the IO dispatcher and asks the edit repository for the restyled file. Results are
 * merged into the existing state rather than replacing it.
 */
package restyle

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
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import restoration.copyInput

/** Restyles the photo of the screen's "input_uri" extra through the backend, in the chosen style. */
class PaywallViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    savedStateHandle: SavedStateHandle,
    val dispatchers: AppDispatchers,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {
    private val repository = EditRepository(api, context)
    private val inputUri: Uri? = savedStateHandle["input_uri"]
    private var loading: Job? = null

    val uiState = MutableStateFlow(RestyleUiState())

    /** Restyles the photo in the chosen style; a load still going is dropped. */
    fun load() {
        val uri = inputUri ?: return
        // The style is read before launching, so a style chosen while this run waits does not
        // change its request. It is null until a style has been chosen.
        val styleId = uiState.value.styleId
        loading?.cancel()
        loading = viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            val input = withContext(Dispatchers.IO) { copyInput(context, uri) }
            val result = repository.restylePhoto(input.absolutePath, styleId)
            // This is null for any non-success result. The update then keeps the previous
            // resultPath, so a failed restyle leaves the last image shown. originalPath is set to
            // this run's temp copy either way.
            val path = (result as? CustomResult.Success<*>)?.data as String?
            uiState.update { it.copy(resultPath = path ?: it.resultPath, isLoading = false, originalPath = input.absolutePath) }
        }
    }

    fun selectStyle(styleId: String) {
        // This must come before load, which reads the style from the state.
        uiState.update { it.copy(styleId = styleId) }
        load()
    }
}
