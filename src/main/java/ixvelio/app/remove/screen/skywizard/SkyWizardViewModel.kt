package ixvelio.app.remove.screen.skywizard

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import android.graphics.Bitmap
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MultipartBody
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi

/** View model of the sky replacement screen, built by the app's Koin module. */
class SkyWizardViewModel(
    val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val api: IxveLioApi,
    private val imageUtils: ImageUtils,
    private val billingManager: BillingManager,
) : ViewModel() {
    /** What the screen shows: the loading message, the replaced photo, or that the last try failed. */
    val uiState = MutableStateFlow(SkyWizardUiState())

    /** The image files of the tool (the stored input image). */
    val storage: ImageUtils
        get() = imageUtils

    /** Shows the loading message [messageRes] until processing finishes. */
    fun showLoading(messageRes: Int) {
        uiState.update { it.copy(loadingMessage = messageRes) }
    }

    /** Sends [inputImage] to the backend's sky replacement. */
    suspend fun replaceSky(inputImage: MultipartBody.Part): CustomResult<*> =
        SafeApiCall { api.replaceSky(inputImage) }.execute()

    companion object {
        /** Ends a sky run: the loading message goes away. */
        fun finishProcessing(viewModel: SkyWizardViewModel) {
            viewModel.uiState.update { it.copy(loadingMessage = null) }
        }
    }
}

/** The sky screen's state; [loadingMessage] is a string resource while a run is going. */
data class SkyWizardUiState(
    val loadingMessage: Int? = null,
    val resultBitmap: Bitmap? = null,
    val isError: Boolean = false,
)
