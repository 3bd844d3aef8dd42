package ixvelio.app.remove.screen.aiart

import android.content.Context
import android.net.Uri
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model of the AI style screens (art, hair): the photo they were opened with and the
 * generated result that is selected.
 */
class AiStyleViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    /** The photo the screen was opened with; the host sets it. */
    @JvmField
    var inputUri: Uri? = null

    private val _uiState = MutableStateFlow(AiStyleUiState())
    val uiState: StateFlow<AiStyleUiState> = _uiState.asStateFlow()

    fun originalUri(): Uri? = inputUri
}

/** The AI style screen's state: the generated result shown, none before the first. */
data class AiStyleUiState(val selectedResult: AiStyleResult? = null)

/** A generated image, kept in the file at [imagePath]. */
data class AiStyleResult(val imagePath: String)
