package app.erase

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.AppConfig
import app.account.BillingManager
import app.account.EraseRepository
import app.account.ImageProcessor
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.core.AppDispatchers
import app.history.MaskHistoryItem
import app.state.StepDone
import app.state.StepIdle
import app.state.StepNoNetwork
import app.state.StepState
import app.subscription.BaseToolViewModel
import app.util.isNetworkAvailable
import app.account.requestObjectScan
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.EraseObjectResponse
import analytics.Analytics
import app.core.AppContextProvider
import app.editor.editorDataStore
import app.util.SUPER_ERASE_ENABLED_KEY
import app.util.setEnabledSuspend
import app.util.unboxOrFalse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * View model for the remove-object tool. The undo/redo stacks in resultStore and the step state
 * flow decide what the screen shows after each erase.
 */
internal class RemoveObjectViewModel(
    internal val repository: ImageUtils,
    private val config: BillingManager,
    internal val context: Context,
    private val resourceProvider: IxveLioApi,
    internal val eraseStore: EraseRepository,
    internal val resultStore: ImageProcessor,
    private val savedState: SavedStateHandle,
    private val dispatchers: AppDispatchers,
) : BaseToolViewModel(repository, config, context, resourceProvider) {

    var collectJob: Job? = null
    val selectedObjectTypes = ArrayList<String>()
    private val _stepState = MutableStateFlow<StepState>(StepIdle)
    private val _viewState = MutableStateFlow(EraseUiState())
    internal var initialized = true

    private val _selectedIdsFlow = MutableSharedFlow<List<String>>()
    val selectedIdsFlow = _selectedIdsFlow.asSharedFlow()

    private val previewBitmap = MutableStateFlow<Bitmap?>(null)
    val previewFlow = previewBitmap.asStateFlow()

    var sessionId: String? = null

    /** Erase answers, taken one at a time into the history by observeResults. */
    private val eraseResults = MutableSharedFlow<Pair<EraseObjectResponse, Pair<ArrayList<String>, BooleanArray>>>()

    /**
     * loadData and both observers each start in their own coroutine, so no observer waits for the
     * image load to finish.
     */
    init {
        loadData()
        viewModelScope.launch { observeEditorState() }
        viewModelScope.launch { observeResults() }
    }

    internal fun setUiState(newState: StepState) {
        _stepState.update { newState }
    }

    /**
     * Records one finished erase as a history entry, then publishes the new selection, the
     * undo/redo flags and StepDone, in that order.
     */
    internal suspend fun applyEraseResult(
        result: EraseObjectResponse,
        selectedObjectTypes: ArrayList<String>,
        isManual: Boolean,
        superErase: Boolean
    ) {
        val edited = result.editedImage
        val historySessionId = result.sessionId.orEmpty()

        val history = MaskHistoryItem(
            selected_group = edited?.image,
            currentEditImage = edited?.mask,
            processId = historySessionId,
            isProcessSuccessful = result.resultSessionId.isNullOrEmpty().not(),
            history_session_id = result.resultSessionId,
            history_image_id = edited?.imageId,
            selected_objects = selectedObjectTypes,
            isManualObject = isManual,
            isSuperEdit = superErase
        )

        resultStore.history.push(history)
        // A new edit discards everything that could be redone.
        resultStore.redo.clear()

        // Types build up across erases and are never removed here, so repeated types stay in the
        // list twice.
        this.selectedObjectTypes.addAll(selectedObjectTypes)
        // Emits a copy, so collectors never see later additions to the list.
        _selectedIdsFlow.emit(this.selectedObjectTypes.toList())

        _viewState.update { state ->
            state.copy(
                isUndo = resultStore.canUndo(),
                isRedo = resultStore.canRedo()
            )
        }

        // Set last, so anything reacting to StepDone already sees the updated history and flags.
        setUiState(StepDone)

    }

    internal fun updatePreviewBitmap(bitmap: Bitmap?) {
        // A null bitmap keeps the previous preview as it is.
        bitmap?.let { safeBitmap ->
            logD("RemoveObj: updatePreviewBitmap: ${safeBitmap.width}x${safeBitmap.height}")
            val scaled = repository.scaleBitmapToFit(safeBitmap, AppConfig.maxImageSize())
            previewBitmap.update { scaled }
        }
    }

    fun submitErase(
        selectedIds: List<String>,
        selectedObjects: List<String>,
        maskBitmap: Bitmap?,
        restoreBitmap: Bitmap?,
        isManual: Boolean,
        superErase: Boolean
    ) {
        EraseRequestLog(
            getImageUrl(),
            getMaskUrl(),
            selectedObjects,
            if (maskBitmap != null) "Brush" else "AutoAI"
        ).log()

        viewModelScope.launch {
            runEraseRequest(
                maskBitmap,
                restoreBitmap,
                selectedIds,
                isManual,
                superErase
            )
        }
    }

    override val toolName: String get() = "remove_object"

    override fun getBitmapHandler(): ImageUtils = repository

    override fun getSubscriptionRepository(): BillingManager = config

    /**
     * Throws IllegalArgumentException when the screen was opened without "input_uri".
     */
    fun getInputUri(): Uri = requireNotNull(savedState.get<Uri>("input_uri"))

    /**
     * Uses the latest history entry once one exists, otherwise sessionId. Returns "" when either
     * is null.
     */
    fun getMaskUrl(): String {
        return if (resultStore.hasHistory()) {
            resultStore.history.lastOrNull()?.selected_group
        } else {
            sessionId
        }.orEmpty()
    }

    fun getImageUrl(): String {
        return if (resultStore.hasHistory()) {
            resultStore.history.lastOrNull()?.currentEditImage
        } else {
            sessionId
        }.orEmpty()
    }

    fun resetSelection() {
        _viewState.update {
            it.copy(isOpenSelected = false)
        }
    }

    fun loadData() {
        viewModelScope.launch { loadImage() }
    }

    fun fetchObjectsIfNeeded() {
        val cached = _viewState.value.detectedObjects
        // Objects already detected are reused and nothing is fetched.
        if (!cached.isNullOrEmpty()) return

        if (!isNetworkAvailable(context)) {
            // Without a network, the step state changes and no request is started.
            setUiState(StepNoNetwork)
            return
        }

        // Taken before launching, so the fetch is measured from the call, in milliseconds.
        val now = System.currentTimeMillis().toDouble()
        viewModelScope.launch { fetchObjectsAfter(now) }
    }

    private suspend fun loadImage() {
        val bitmap = withContext(dispatchers.io) {
            repository.decodeSampledUri(getInputUri(), AppConfig.maxImageSize())
        }
        updatePreviewBitmap(bitmap)
    }

    /** After each finished erase, the edited image becomes the preview. */
    private suspend fun observeEditorState() {
        _stepState.collect { step ->
            if (step != StepDone) return@collect
            // The history keeps the edited image's url in selected_group, which getMaskUrl reads.
            val url = getMaskUrl().takeIf { it.isNotEmpty() } ?: return@collect
            val bitmap = withContext(dispatchers.io) {
                repository.downloadImage(url)?.let { repository.decodeSampledUri(it, AppConfig.maxImageSize()) }
            }
            updatePreviewBitmap(bitmap)
        }
    }

    private suspend fun observeResults() {
        eraseResults.collect { (response, request) ->
            applyEraseResult(response, request.first, request.second[0], request.second[1])
        }
    }

    /** Sends one erase: the brush mask, the restore mask as the original, the selected ids as its strokes. */
    private suspend fun runEraseRequest(
        maskBitmap: Bitmap?,
        restoreBitmap: Bitmap?,
        selectedIds: List<String>,
        isManual: Boolean,
        superErase: Boolean
    ) {
        eraseRequest(restoreBitmap, maskBitmap, selectedIds, isManual, superErase)
    }

    /** Scans the preview for objects and keeps the session the scan opened. */
    private suspend fun fetchObjectsAfter(startMillis: Double) {
        val preview = previewBitmap.value ?: return
        val file = withContext(dispatchers.io) {
            repository.newTempFile().also { file ->
                file.outputStream().use { preview.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            }
        }
        val model = ScanObjectModel().apply { setOriginalPreviewImage(file) }
        val result = eraseStore.safeApiCall { eraseStore.requestObjectScan(model) }
        if (result is CustomResult.Success) {
            sessionId = result.data.sessionId
            _viewState.update { it.copy(detectedObjects = result.data.objects.orEmpty()) }
        }
        logD("RemoveObj: scan took ${System.currentTimeMillis() - startMillis} ms")
    }

    /** The erase history (the undo stack, and the redo stack in redoStack), as the tool bar reads it. */
    val history: ImageProcessor
        get() = resultStore

    /** The undo running now; a new undo cancels it first. */
    var undoJob: Job? = null

    /** The image id of the latest erase, or "" before the first. */
    fun getImageId(): String = resultStore.history.lastOrNull()?.history_image_id.orEmpty()

    /** Moves the latest erase to the redo stack and shows the image from before it. */
    suspend fun undo() {
        if (!resultStore.canUndo()) return
        resultStore.redo.push(resultStore.history.pop())
        showHistoryImage()
    }

    /** Puts the latest undone erase back and shows its image. */
    suspend fun redo() {
        if (!resultStore.canRedo()) return
        resultStore.history.push(resultStore.redo.pop())
        showHistoryImage()
    }

    /** Undoes every erase (they stay on the redo stack) and shows the input image again. */
    fun revert() {
        viewModelScope.launch {
            while (resultStore.canUndo()) resultStore.redo.push(resultStore.history.pop())
            showHistoryImage()
        }
    }

    /** Publishes the undo/redo flags and shows the latest erase's image, or the input image before any. */
    private suspend fun showHistoryImage() {
        _viewState.update { it.copy(isUndo = resultStore.canUndo(), isRedo = resultStore.canRedo()) }
        // The edited image's url (selected_group of the latest entry).
        val url = getMaskUrl()
        if (!resultStore.hasHistory() || url.isEmpty()) {
            loadImage()
            return
        }
        val bitmap = withContext(dispatchers.io) {
            repository.downloadImage(url)?.let { repository.decodeSampledUri(it, AppConfig.maxImageSize()) }
        }
        updatePreviewBitmap(bitmap)
    }

    /** The app's analytics, where the tool logs its use. */
    internal val analytics: Analytics
        get() = Analytics.getInstance()

    /** The stored images; a first erase starts from the temp image. */
    internal val imageStorage: ImageUtils
        get() = repository

    /** What the screen shows around the image. */
    val viewState: StateFlow<EraseUiState>
        get() = _viewState

    /** Ends a failed step of [mode]: the step goes idle and the error dialog for [code] shows. */
    internal suspend fun emitError(code: Int, mode: Mode) {
        setUiState(StepIdle)
        handleErrorResult(CustomResult.Error(code, Exception("$mode failed: $code")))
    }

    /** Turns the stored super-erase setting on or off. */
    suspend fun toggleSuperErase() {
        val enabled = AppContextProvider.get().editorDataStore.data.first()[SUPER_ERASE_ENABLED_KEY].unboxOrFalse()
        setEnabledSuspend(!enabled)
    }
}
