package ixvelio.app.remove.screen.blurbg

import android.content.Context
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** View model of the blur-background tool's screen: the blur intensity and the preview's filter. */
class BlurBgViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    private val _uiState = MutableStateFlow(BlurBgUiState())
    val uiState: StateFlow<BlurBgUiState> = _uiState.asStateFlow()

    fun setBlurIntensity(intensity: Float) {
        _uiState.update { it.copy(blurIntensity = intensity) }
    }

    /** The photo and its subject's mask, from the background removal; the preview is built anew. */
    fun setImage(removed: RemovedImageData) {
        _uiState.update { it.copy(removed = removed) }
        renderPreview()
    }

    /** Builds the preview's filter at the intensity set last. */
    fun renderPreview() {
        _uiState.update { it.copy(blurFilter = BlurFilter(it.blurIntensity)) }
    }
}

/**
 * The blur tool's state: the intensity set, the filter of the preview (none before the first
 * render) and the photo with its subject's mask (none before the removal is back).
 */
data class BlurBgUiState(
    val blurIntensity: Float = 50f,
    val blurFilter: BlurFilter? = null,
    val removed: RemovedImageData? = null,
)

/** The background blur of the preview, of strength [value]. */
class BlurFilter(value: Float) {
    var value: Float = value
        private set

    fun updateValue(value: Float) {
        this.value = value
    }
}
