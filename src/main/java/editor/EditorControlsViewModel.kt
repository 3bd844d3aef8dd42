package editor

import app.account.ProStatusStore
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import app.account.AppConfig
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import app.ui.IdleState
import app.ui.UiState
import bgeditor.SaveEffect
import events.EditorEvent
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import uistate.ImageSelectedState
import ixvelio.app.remove.screen.removebg.editor.ImageSelectedEvent

/**
 * View model of the remove-background editor's controls: the image being refined, the brush
 * (mode and size), the square canvas size, the history of applied results and the panel.
 */
class EditorControlsViewModel(
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    val proStatusStore: ProStatusStore,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    /** The image to refine; the host sets it before the first state is loaded. */
    @JvmField
    var inputUri: Uri? = null

    /** The editor view's stroke history, kept here so that it outlives the view. */
    val undoStack: Stack<Bitmap> = Stack()
    val redoStack: Stack<Bitmap> = Stack()

    /** The images that applied results replaced. */
    val history = EditHistory()

    private val _uiState = MutableStateFlow(EditorControlsUiState())
    val uiState: StateFlow<EditorControlsUiState> = _uiState.asStateFlow()

    private val _imageState = MutableStateFlow<UiState>(IdleState)
    val imageState: StateFlow<UiState> = _imageState.asStateFlow()

    private val _effect = Channel<EditorEvent>(Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    private val _brushSize = MutableStateFlow(40)
    val brushSize: StateFlow<Int> = _brushSize.asStateFlow()

    private val _editorSize = MutableStateFlow(0)
    val editorSize: StateFlow<Int> = _editorSize.asStateFlow()

    private val _historyChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val historyChanged = _historyChanged.asSharedFlow()

    private val _panelRequest = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val panelRequest = _panelRequest.asSharedFlow()

    /** Sizes the square canvas to the screen's width and selects the input image. */
    fun loadInitialState() {
        _editorSize.value = context.resources.displayMetrics.widthPixels
        val uri = inputUri ?: return
        _imageState.value = ImageSelectedState(uri, AppConfig.maxImageSize())
    }

    /** Position 0 is restore, 1 remove. */
    fun selectBrushMode(position: Int) {
        _uiState.update { it.copy(brushMode = BrushMode.entries[position]) }
    }

    fun setSliderTouching(touching: Boolean) {
        _uiState.update { it.copy(isSliderTouching = touching) }
    }

    fun setBrushSize(size: Int) {
        _brushSize.value = size
    }

    fun onSaveClick() {
        _effect.trySend(SaveEffect)
    }

    /** Sharing saves the edited cut-out and shares the saved file. */
    fun onShareClick() {
        _effect.trySend(ixvelio.app.remove.screen.removebg.editor.ShareEffect)
    }

    /** The action button opens the panel. */
    fun onActionClick() {
        _panelRequest.tryEmit(true)
    }

    /** The rendered cut-out is kept in a file and the edit-background page is asked to open on it. */
    suspend fun applyEditedBitmap(bitmap: Bitmap) {
        val path = withContext(Dispatchers.IO) {
            ImageUtils.saveTempBitmap(bitmap, "edited", Bitmap.CompressFormat.PNG)
        } ?: return
        _editBackgroundRequest.emit(path)
    }

    private val _editBackgroundRequest = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The file of the cut-out that the edit-background page opens on. */
    val editBackgroundRequest = _editBackgroundRequest.asSharedFlow()

    /** The crop page's result becomes the image to refine. */
    suspend fun applyCroppedBitmap(bitmap: Bitmap) = replaceImage(bitmap)

    /** The rendered cut-out is kept in a file and the crop page is asked to open on it. */
    suspend fun applyCrop(bitmap: Bitmap) {
        val path = withContext(Dispatchers.IO) {
            ImageUtils.saveTempBitmap(bitmap, "crop_source", Bitmap.CompressFormat.PNG)
        } ?: return
        _cropRequest.emit(path)
    }

    private val _cropRequest = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The file of the cut-out that the crop page opens on. */
    val cropRequest = _cropRequest.asSharedFlow()

    /** [mask] is applied to the current image (its alpha keeps or drops each pixel). */
    suspend fun applyMask(mask: Bitmap) {
        val current = (_imageState.value as? ImageSelectedState)?.imageUri ?: return
        val masked = withContext(Dispatchers.IO) {
            val image = ImageUtils.decodeSampledUri(current, AppConfig.maxImageSize()) ?: return@withContext null
            val result = image.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            Canvas(result).drawBitmap(Bitmap.createScaledBitmap(mask, result.width, result.height, true), 0f, 0f, paint)
            result
        } ?: return
        replaceImage(masked)
    }

    private suspend fun replaceImage(bitmap: Bitmap) {
        val path = withContext(Dispatchers.IO) {
            ImageUtils.saveTempBitmap(bitmap, "refined", Bitmap.CompressFormat.PNG)
        } ?: return
        createHistoryItem(true)?.let { history.push(it) }
        history.shown = null
        _imageState.value = ImageSelectedState(Uri.fromFile(File(path)), AppConfig.maxImageSize())
        _historyChanged.tryEmit(Unit)
    }

    /** The image shown now, as a history entry for an undo ([isUndo]) or a redo. */
    fun createHistoryItem(isUndo: Boolean): Uri? = history.shown ?: (_imageState.value as? ImageSelectedState)?.imageUri

    /** The count the bottom bar's badge shows; null while there is none. */
    val badgeState = MutableStateFlow<badge.BadgeInfo?>(null)

    /** Failures of the refine screen's work, each shown once. */
    val errorFlow = MutableSharedFlow<Throwable>()

    /** Asks the screen to load its input again. */
    val retryState = MutableSharedFlow<Unit>()

    /** Emits after an applied result changed the history, so the undo and redo buttons follow. */
    val secondaryState get() = historyChanged

    /** The brush the refine screen draws with, as an editor state. */
    val uiModelFlow = uiState.map { MainEditorUiModel(brushMode = it.brushMode) }
}

/** The brush of the refine screen, in the order of its tabs. */
enum class BrushMode { RESTORE, REMOVE }

data class EditorControlsUiState(
    val brushMode: BrushMode = BrushMode.RESTORE,
    val isSliderTouching: Boolean = false,
)

/** The images that applied results replaced, newest last. */
class EditHistory {
    private val undoImages = ArrayDeque<Uri>()
    private val redoImages = ArrayDeque<Uri>()

    fun push(previous: Uri) {
        undoImages.addLast(previous)
        redoImages.clear()
    }

    /** The image an undo or redo brought back, while it is shown. */
    var shown: Uri? = null

    fun canUndo(): Boolean = undoImages.isNotEmpty()

    fun canRedo(): Boolean = redoImages.isNotEmpty()

    /** Whether an applied result can be taken back. */
    fun isBusy(): Boolean = canUndo()

    /**
     * Takes back the newest applied result: [current] (the image shown now) is kept for redo and
     * the image before it comes back, loaded; null when there is none or it can't be read.
     */
    fun undo(current: Uri?): ImageSelectedEvent? {
        val previous = undoImages.removeLastOrNull() ?: return null
        current?.let { redoImages.addLast(it) }
        return load(previous)
    }

    /** Applies again the result undo took back; [current] goes back on the undo side. */
    fun redo(current: Uri?): ImageSelectedEvent? {
        val next = redoImages.removeLastOrNull() ?: return null
        current?.let { undoImages.addLast(it) }
        return load(next)
    }

    /** The cut-out at [uri] with its mask (its alpha), each also kept in a PNG file. */
    private fun load(uri: Uri): ImageSelectedEvent? {
        val image = ImageUtils.decodeSampledUri(uri, AppConfig.maxImageSize()) ?: return null
        val mask = image.extractAlpha().copy(Bitmap.Config.ARGB_8888, true)
        val imagePath = ImageUtils.saveTempBitmap(image, "image", Bitmap.CompressFormat.PNG) ?: return null
        val maskPath = ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG) ?: return null
        shown = uri
        return ImageSelectedEvent(imagePath, maskPath, null, image, mask)
    }
}
