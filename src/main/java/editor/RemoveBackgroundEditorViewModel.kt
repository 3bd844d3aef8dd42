package editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.account.EraseRepository
import app.account.AppConfig
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.BaseToolViewModel
import app.removebg.flow.CutoutProcessor
import app.removebg.flow.RemoveBgProcessCoroutine
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.CustomResult
import export.ExportRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** View model of the remove-background screen: the picture it was opened with, loaded, and its background removed. */
class RemoveBackgroundEditorViewModel(
    private val imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    private val api: IxveLioApi,
    private val savedStateHandle: SavedStateHandle,
    private val exportRepository: ExportRepository,
    private val eraseRepository: EraseRepository,
) : BaseToolViewModel(imageUtils, billingManager, context, api) {

    /** The screen's "input_uri" extra. */
    @JvmField
    var inputUri: Uri? = null

    private val _inputBitmap = MutableStateFlow<Bitmap?>(null)
    val inputBitmap: StateFlow<Bitmap?> = _inputBitmap.asStateFlow()

    override val toolName: String get() = "remove_background"

    /**
     * Decodes the picture at [uri], its longest side capped at AppConfig.maxImageSize(), then
     * removes its background (RemoveBgProcessCoroutine).
     */
    suspend fun loadInput(uri: Uri) {
        // The photo being edited, as the edit-background page's "More editing tools" hands it on.
        app.util.setStringPref(app.core.AppContextProvider.getContext(), app.constants2.StringConstants.editingPhotoUriKey, uri.toString())
        _inputBitmap.value = withContext(Dispatchers.IO) {
            imageUtils.decodeSampledUri(uri, AppConfig.maxImageSize())
        }
        withContext(Dispatchers.IO) { RemoveBgProcessCoroutine(uri, this@RemoveBackgroundEditorViewModel).run() }
    }

    private val _uiState = MutableStateFlow(RemoveBackgroundEditorUiState())

    /** The refined cut-out's files and face boxes. */
    val uiState: StateFlow<RemoveBackgroundEditorUiState> = _uiState.asStateFlow()

    private val _effect = kotlinx.coroutines.channels.Channel<events.EditorEvent>(kotlinx.coroutines.channels.Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    /** The image of the state the save was asked for; saved as it is when no cut-out is loaded. */
    private var selectedImage: Uri? = null

    /** Keeps the loaded cut-out's files; the face boxes come from the picked asset's metadata. */
    fun loadImage(imagePath: String, maskPath: String, metadata: Map<String, Any?>?) {
        _uiState.value = RemoveBackgroundEditorUiState(
            imagePath,
            maskPath,
            (metadata?.get("faceBoxes") as? List<*>)?.filterIsInstance<Int>(),
            metadata?.get("maskFaceBoxes") as? String,
        )
    }

    /** Asks the screen to save the image of [state]. */
    fun saveEffect(state: uistate.ImageSelectedState) {
        selectedImage = state.imageUri
        _effect.trySend(bgeditor.SaveEffect)
    }

    /**
     * Saves the cut-out to the gallery: [edited] (the photo through the brushed mask), else the loaded
     * image through its mask; [share] asks for the saved file to be shared.
     */
    fun saveResult(edited: Bitmap? = null, share: Boolean = false) {
        val state = uiState.value
        viewModelScope.launch(Dispatchers.IO) {
            val image = edited ?: state.imageUri?.let { android.graphics.BitmapFactory.decodeFile(it) }
                ?: selectedImage?.let { imageUtils.decodeSampledUri(it, AppConfig.maxImageSize()) }
                ?: return@launch
            val mask = if (edited != null) null else state.maskUri?.let { android.graphics.BitmapFactory.decodeFile(it) }
            val result = image.copy(Bitmap.Config.ARGB_8888, true)
            if (mask != null) {
                val paint = android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
                paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)
                android.graphics.Canvas(result).drawBitmap(
                    Bitmap.createScaledBitmap(mask, result.width, result.height, true), 0f, 0f, paint
                )
            }
            imageUtils.saveToGallery(result, compressFormat = Bitmap.CompressFormat.PNG)?.let { savedResults.emit(it to share) }
                ?: errorFlow.emit(IllegalStateException("The cut-out could not be saved"))
        }
    }

    /** Each saved cut-out, with true when it is to be shared. */
    val savedResults = MutableSharedFlow<Pair<ixvelio.app.remove.data.SaveImageResult, Boolean>>()

    /** True when the free uses of the tool are used up, so the service dialog shows instead. */
    fun needsServiceDialog(): Boolean = isDepleted

    /** The photo the last removal uploaded, and the uri it came from. */
    var lastBitmap: Bitmap? = null
    var lastUri: Uri? = null

    private val faceResultFlow = MutableStateFlow<Pair<Bitmap, Boolean>?>(null)
    private val resultFlow = MutableStateFlow<RemovedImageData?>(null)
    private val processor = CutoutProcessor(imageUtils)

    /** The photo being worked on, with true once it is a cut-out; null when there is none. */
    fun getFaceResultFlow(): MutableStateFlow<Pair<Bitmap, Boolean>?> = faceResultFlow

    /** The finished removal. */
    fun getResultFlow(): MutableStateFlow<RemovedImageData?> = resultFlow

    fun getImageUtils(): ImageUtils = imageUtils

    fun getIxveLioApi(): IxveLioApi = api

    fun getProcessor(): CutoutProcessor = processor

    /** Shows the error dialog that fits a failed call. */
    suspend fun showError(error: CustomResult.Error) = handleErrorResult(error)

    /** The cut-out's files as the refine screen's editor state. */
    val editorState = uiState.map { MainEditorUiModel(editingBitmapPath = it.imageUri, maskBitmapPath = it.maskUri) }

    /** Failures of the save, each shown once. */
    val errorFlow = MutableSharedFlow<Throwable>()
}
