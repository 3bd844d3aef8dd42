package editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.account.AppConfig
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.BaseToolViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/** View model of the remove-background screen: the picture it was opened with, loaded. */
class RemoveBackgroundEditorViewModel(
    private val imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
) : BaseToolViewModel(imageUtils, billingManager, context, api) {

    /** The screen's "input_uri" extra. */
    @JvmField
    var inputUri: Uri? = null

    private val _inputBitmap = MutableStateFlow<Bitmap?>(null)
    val inputBitmap: StateFlow<Bitmap?> = _inputBitmap.asStateFlow()

    override val toolName: String get() = "remove_background"

    /** Decodes the picture at [uri], its longest side capped at AppConfig.maxImageSize(). */
    suspend fun loadInput(uri: Uri) {
        _inputBitmap.value = withContext(Dispatchers.IO) {
            imageUtils.decodeSampledUri(uri, AppConfig.maxImageSize())
        }
    }
}
