package app.editor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import services.ServiceItem
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItem
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.AppConfigProvider
import app.account.BillingManager
import app.account.EraseRepository
import app.account.ScanObjectTask
import app.account.ScanResult
import app.account.scanTextBySessionId
import kotlinx.coroutines.CoroutineScope
import app.melvovan.cache.TemplateRepository2
import app.analytics.Analytics
import app.callback.ServiceCallback
import app.dispatch.ServiceDispatcher
import app.editor.util.hasMask
import app.files.FileRepository
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.resources.ResourceUtils
import app.service.ServiceType
import app.session.EditSession
import app.account.SettingsDaoHolder
import app.subscription.ShowUsageLimitTask
import app.subscription.SubscriptionViewModel
import app.template.TemplateComposer
import app.tools.ToolGroup
import app.util.getStringPref
import app.util.unboxOrFalse
import ixvelio.app.remove.IxveLioApplication
import app.util.LambdaFlow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EditorSticker
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.network.model.LUTItemFactory
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentState
import ixvelio.app.remove.screen.editor.customview.CustomViewState
import ixvelio.app.remove.screen.editor.stickers.StickerTabItem
import ixvelio.app.remove.screen.editor.stickers.pager.StickerPageItem
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class EditorViewModel(
    val savedStateHandle: SavedStateHandle,
    val api: IxveLioApi,
    billingManager: BillingManager,
    val context: Context,
    val analytics: Analytics,
    @JvmField val editHistory: NavigationStacks,
    val settingsDao: SettingsDaoHolder,
    val eraseRepository: EraseRepository,
    val templateRepository: TemplateRepository2,
    val delegate: ServiceDispatcher,
    val fileRepository: FileRepository,
) : SubscriptionViewModel(ImageUtils, billingManager, context, api), ServiceDispatcher {

    var editJob: Job? = null
    var session: EditSession? = null
    var initialized: Boolean = false

    val primaryItems: StateFlow<List<Any>> = toStateFlow(LambdaFlow(PrimaryItemsBlock()), emptyList())
    val secondaryItems: StateFlow<List<Any>> = toStateFlow(LambdaFlow(SecondaryItemsBlock()), emptyList())
    val extraItems: StateFlow<List<Any>> = toStateFlow(LambdaFlow(ExtraItemsBlock()), emptyList())
    val stickerTabs: StateFlow<List<Any>> = toStateFlow(LambdaFlow(StickerTabsBlock(this, null)), emptyList())
    val _loadState: MutableStateFlow<Any> = MutableStateFlow(IdleState)
    @JvmField
    val _state: MutableStateFlow<EditorUiState> = MutableStateFlow(EditorUiState(getInitialUri()))
    val _toolbar: MutableStateFlow<ToolbarUiState> = MutableStateFlow(ToolbarUiState())
    val _uiState: MutableStateFlow<EditorOverlayState> = MutableStateFlow(EditorOverlayState())
    val _searchState: MutableStateFlow<SearchUiState> = MutableStateFlow(SearchUiState())
    val _selectedConcept: MutableStateFlow<Concept?> = MutableStateFlow(null)
    /**
     * Emitting never suspends: with no collector ready, only the newest unconsumed event is kept
     * and older ones are dropped.
     */
    val _events: MutableSharedFlow<Any> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val _toolGroup: MutableStateFlow<ToolGroupUiState> = MutableStateFlow(ToolGroupUiState())
    val currentTabState: StateFlow<ToolGroupUiState> = _toolGroup.asStateFlow()
    val _isLoading: Lazy<Any?> = lazy(LazyFactory(2))
    val undoEventFlow: MutableSharedFlow<Any> = MutableSharedFlow()
    val undoEvents: SharedFlow<Any> = undoEventFlow.asSharedFlow()
    val removedImages = ArrayList<RemovedImageData>()
    val usedServices = HashSet<String>()
    val textDetectionJob: Job?
    val uiState: StateFlow<EditorUiState> = _state.asStateFlow()
    /** Whether the backend found text in the image; null until it answered. */
    val hasText: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /** True while a service works on the image. */
    val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** The service working on the image, until its result is taken. */
    @JvmField
    val pendingServiceKey: MutableStateFlow<String?> = MutableStateFlow(null)
    val isMenuVisible: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val selectedService: Flow<ServiceItem?> = _state.map { it.service }.distinctUntilChanged()
    val templateSelections: MutableSharedFlow<Template> = MutableSharedFlow(extraBufferCapacity = 1)
    val textEditRequests: MutableSharedFlow<TextEditRequest> = MutableSharedFlow(extraBufferCapacity = 1)
    val serviceRequests: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    val proPresetEvents: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val layerEditorRequests: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val templatePreviewRequests: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val reloadRequests: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    /** Width and height of the image the editor was opened on, once read. */
    var originalSize: Pair<Int, Int>? = null

    init {
        val textDetection = AppConfigProvider.getConfig().textDetection
        textDetectionJob = if (textDetection?.enable.unboxOrFalse()) {
            viewModelScope.launch(Dispatchers.IO, block = TextDetectionTask(this, null))
        } else {
            null
        }
        val photoServices = AppConfigProvider.getServices().filter { it.type == ServiceType.PHOTO }
        val uri = savedStateHandle.get<Uri>("result_uri")
        val serviceName = savedStateHandle.get<String>("service")
        val info = photoServices.firstOrNull { it.name == serviceName }
        // A preselected service is kept only when no result uri was passed; with a result uri the
        // editor opens on it directly instead.
        _state.update {
            it.copy(
                image = uri ?: getInitialUri(),
                service = if (info != null && uri == null) info else null,
                isLimited = false,
            )
        }
        if (uri != null) {
            openEditor(uri, serviceName, true)
        }
        viewModelScope.launch(block = LoadPrimaryTask(this, null))
        viewModelScope.launch(block = LoadSecondaryTask(this, null))
        viewModelScope.launch { TemplateCategoryLoader(this@EditorViewModel).run() }
    }

    fun openEditor(
        uri: Uri,
        service: String?,
        isFromCamera: Boolean,
        lut: LutSelection? = null,
        adjustment: AdjustmentState? = null,
        customView: CustomViewState? = null,
        updateServiceName: Boolean = true,
    ) {
        if (service == "templates" && _state.value.selectedTemplate != null) {
            // A template already applied takes priority over the one just selected; the selection
            // is then cleared so it is consumed once.
            val template = _state.value.template ?: _state.value.selectedTemplate
            _state.update {
                it.copy(
                    image = uri,
                    searchText = if (updateServiceName) service else it.searchText,
                    template = template,
                    selectedTemplate = null,
                )
            }
            val current = _state.value
            // Record the new state so it can be restored by undo.
            editHistory.undoStack.push(
                HistoryEntry(
                    uri,
                    service ?: "",
                    currentTabState.value,
                    current.template,
                    current.selectedFilter,
                    current.adjustment,
                    current.customView,
                )
            )
            editHistory.redoStack.clear()
        } else {
            _state.update {
                it.copy(
                    image = uri,
                    searchText = if (updateServiceName) service else it.searchText,
                    template = null,
                    selectedTemplate = null,
                    selectedFilter = lut ?: it.selectedFilter,
                    adjustment = adjustment ?: it.adjustment,
                    customView = customView ?: it.customView,
                )
            }
            val current = _state.value
            editHistory.undoStack.push(
                HistoryEntry(
                    uri,
                    service ?: "",
                    currentTabState.value,
                    lut = current.selectedFilter,
                    adjustment = current.adjustment,
                    customView = current.customView,
                )
            )
            editHistory.redoStack.clear()
        }
        // Text and wire removal keep the sticker search state; every other service resets it.
        if (service != "remove_text" && service != "remove_wire") {
            resetStickers()
        }
        updateUndoState()
        if (service != null) {
            val limitUsageServices = AppConfigProvider.getConfig().limitUsageServices
            // The usage-limit prompt appears only for configured services and only when the image
            // came in as a fresh result.
            if (limitUsageServices?.contains(service).unboxOrFalse() && isFromCamera) {
                viewModelScope.launch(block = ShowUsageLimitTask(this, "editor_preview", null))
            }
        }
        // The assistant keeps its tool group; any other service returns to a default tool group.
        if (service != "assistant") {
            _toolGroup.update { ToolGroupUiState() }
        }
    }

    suspend fun fetchStickerTabs(): List<StickerTabItem> {
        val result: CustomResult<EditorSticker> = coroutineScope(FetchStickersBlock(this, null))
        val data: EditorSticker? = when (result) {
            is CustomResult.Success -> result.data
            is CustomResult.Error -> {
                // Fall back to the sticker config bundled in the app resources.
                val json = ResourceUtils.readRawText(context.resources, 2131951632)
                // An unparsable bundled config gives null, so the result is an empty tab list
                // rather than an error.
                try {
                    Gson().fromJson<EditorSticker>(json, object : TypeToken<EditorSticker>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
        }
        return data?.stickerTab?.map { tab ->
            val iconUrl = tab.iconUrl
            StickerTabItem(tab.stickers.map { StickerPageItem(it) }, iconUrl)
        } ?: emptyList()
    }

    fun applyLutItems(items: List<LUTItem>) {
        // Each category's items are followed by its divider, in order of first appearance:
        // categories A, A, B give A, A, divider(A), B, divider(B), and the last divider is then
        // removed.
        val grouped = ArrayList<LUTItem>()
        for (category in items.map { it.category }.distinct()) {
            grouped.addAll(items.filter { it.category == category })
            grouped.add(LUTItemFactory.createDividerItem(category))
        }
        // Drop the divider after the last category.
        grouped.removeLastOrNull()
        _state.update { it.copy(lutItems = grouped) }
        // The filter list shows once it has rows, while the filters tab is open.
        _state.update { it.copy(isOriginalPreviewEnabled = currentTabState.value.toolGroup == EditorTab.FILTERS) }
    }

    suspend fun resolveSelectedUri(): Uri {
        val lut = _state.value.selectedFilter
        val item = lut?.lut
        val adjustment = _state.value.adjustment
        // With neither a filter nor an adjustment, the current image is returned as is, without
        // any IO work.
        if (item == null && adjustment == null) {
            return _state.value.image
        }
        return withContext(Dispatchers.IO, ApplyFilterAndAdjustmentBlock(this, item, adjustment, lut, null))
    }

    fun applyTemplate(template: Template): ApplyResult {
        // The first call seeds the list with the current image, unmasked, with bounds covering the
        // whole image, or 0x0 when its size can't be read.
        if (removedImages.isEmpty()) {
            val cachedUriString = getStringPref(IxveLioApplication.instance, "EDITING_PHOTO_URI")
            val cachedUri = cachedUriString?.let { Uri.parse(it) }
            val currentUri = _state.value.image
            val dimensions = ImageUtils.loadFaceResultFromUri(currentUri)
            val bounds = Rect(0, 0, dimensions?.first ?: 0, dimensions?.second ?: 0)
            removedImages.add(
                RemovedImageData(
                    currentUri,
                    Uri.EMPTY,
                    currentUri,
                    currentUri,
                    Uri.EMPTY,
                    bounds,
                    bounds,
                    "",
                    cachedUri,
                )
            )
        }
        _state.update { it.copy(selectedTemplate = template) }
        // Replaceable concept i is filled from removedImages[i].
        val concepts = template.nonNullConcepts.filter { it.isReplaceable.unboxOrFalse() }
        // A single concept that needs background removal, when the latest image has no mask yet,
        // goes to background removal first.
        if (concepts.size == 1 && !concepts.last().isNotRemoveBg.unboxOrFalse() &&
            (removedImages.isEmpty() || !removedImages.last().hasMask)
        ) {
            return ApplyResult.RemoveBG
        }
        for ((index, concept) in concepts.withIndex()) {
            val image = removedImages.getOrNull(index)
            // A concept is satisfied only by an image at its index that is masked, or by any image
            // at that index if it skips background removal.
            if (image != null && (image.hasMask || concept.isNotRemoveBg.unboxOrFalse())) continue
            return ApplyResult.SelectMoreImage
        }
        // Reached only when every replaceable concept is satisfied, so the composed template
        // becomes a normal undoable step.
        applyTemplateAndOpen(TemplateComposer.compose(removedImages, template))
        return ApplyResult.Applied
    }

    fun clearToolSelection() {
        _state.update { it.copy(service = null) }
    }

    fun resetStickers() {
        _searchState.update { SearchUiState() }
    }

    /**
     * Throws if the "uri" argument is missing, so the screen must always be launched with it.
     */
    fun getInitialUri(): Uri = requireNotNull(savedStateHandle.get<Uri>("uri"))

    fun ensureStarted() {
        // Returns early only once loading has reached LoadedState.
        if (_loadState.value is LoadedState) {
            return
        }
        viewModelScope.launch(block = EnsureStartedTask(this, null))
    }

    suspend fun prepareUri(uri: Uri?): Uri =
        withContext(Dispatchers.IO, PrepareUriBlock(this, uri, null))

    fun applyFilter(item: LUTItem?, strength: Float) {
        val pending = LutSelection(item, strength, _state.value.image)
        // Going through openEditor makes a filter change its own undo step on the current image,
        // keeping the adjustment and custom view.
        openEditor(_state.value.image, "filters", false, lut = pending)
    }

    fun applyTemplateAndOpen(template: Template?) {
        _state.update { it.copy(template = template) }
        openEditor(_state.value.image, "templates", false)
    }

    fun setSearchText(text: String?) {
        // The editor state and the search state both carry the text and are set together.
        _state.update { it.copy(searchText = text) }
        _searchState.update { it.copy(searchText = text) }
    }

    fun setTemplate(template: Template?) {
        _state.update { it.copy(selectedTemplate = template) }
    }

    fun selectToolGroup(toolGroup: ToolGroup) {
        // Picking the group that is already open does nothing.
        if (currentTabState.value.toolGroup == toolGroup) {
            return
        }
        viewModelScope.launch(block = SelectToolGroupTask(this, toolGroup, null))
    }

    fun isLimitedService(service: String): Boolean {
        // True only when the editor is limited, the service is in the configured limit list, and
        // it is text or wire removal.
        if (_state.value.isLimited) {
            val limitUsageServices = AppConfigProvider.getConfig().limitUsageServices
            if (limitUsageServices?.contains(service).unboxOrFalse() &&
                (service == "remove_text" || service == "remove_wire")
            ) {
                return true
            }
        }
        return false
    }

    fun undo() {
        val undoStack = editHistory.undoStack
        // The popped entry is the state on screen now; it moves to redo, and the entry that
        // lastOrNull gives afterwards is the one restored.
        val entry = undoStack.pop()
        editHistory.redoStack.push(entry)
        val previous = undoStack.lastOrNull()
        // With no entry left, the image goes back to the launch uri and template, filter,
        // adjustment and custom view all clear to null.
        val targetUri = previous?.uri ?: getInitialUri()
        _state.update { state ->
            state.copy(
                image = targetUri,
                template = previous?.attachment,
                selectedFilter = previous?.lut,
                adjustment = previous?.adjustment,
                customView = previous?.customView,
            )
        }
        val toolGroupState = previous?.toolGroupState
        // An entry without a saved tool group keeps the current group and only clears its selected
        // tool.
        if (toolGroupState != null) {
            _toolGroup.update { previous.toolGroupState }
        } else {
            _toolGroup.update { it.copy(selectedTool = null) }
        }
        updateUndoState()
        // Restores the service name of the restored step as the search text, or null when back at
        // the start.
        setSearchText(previous?.service)
        resetStickers()
    }

    fun updateUndoState() {
        _toolbar.update {
            it.copy(
                canUndo = editHistory.undoStack.isNotEmpty(),
                canRedo = editHistory.redoStack.isNotEmpty(),
            )
        }
    }

    override fun release() {
        delegate.release()
    }

    /**
     * Service calls are forwarded to the delegate.
     */
    override suspend fun processImage(service: String?, uri: Uri?, file: File?): CustomResult<RemovedImageData?> =
        delegate.processImage(service, uri, file)

    override fun submitRequest(service: String, uri: Uri, file: File?) {
        delegate.submitRequest(service, uri, file)
    }

    override fun getState(): StateFlow<*> = delegate.getState()

    override fun bindView(callback: ServiceCallback?) {
        delegate.bindView(callback)
    }

    @Suppress("UNCHECKED_CAST")
    var isLoading: Boolean
        get() = (_isLoading.value as MutableStateFlow<Boolean>).value
        set(value) {
            (_isLoading.value as MutableStateFlow<Boolean>).value = value
        }

    suspend fun loadOriginalImage() {
        originalSize = withContext(Dispatchers.IO) { ImageUtils.loadFaceResultFromUri(getInitialUri()) }
    }

    fun updateEditState(state: ToolGroupUiState) {
        _toolGroup.update { state }
    }

    /** A tab picked: its tool group opens (the screen's tab handler asks for a text on the text tab). */
    fun onTabSelected(tab: EditorTab, serviceKey: String?) {
        selectToolGroup(tab)
        _toolGroup.update { it.copy(selectedTool = serviceKey) }
        isMenuVisible.value = true
        _state.update { it.copy(isOriginalPreviewEnabled = tab == EditorTab.FILTERS && it.lutItems.isNotEmpty()) }
    }

    /** The filter strength while the slider moves; no undo step yet. */
    fun onSliderChanged(value: Float) {
        _state.update { it.copy(selectedFilter = it.selectedFilter?.copy(strength = value)) }
    }

    /** The filter strength where the slider stopped, as an undo step. */
    fun onSliderStopped(value: Float) {
        val lut = _state.value.selectedFilter ?: return
        applyFilter(lut.lut, value)
    }

    /** The rendered template becomes the edited image. */
    suspend fun applyTemplateBitmap(bitmap: Bitmap) {
        val file = ImageUtils.newTempFile()
        val saved = withContext(Dispatchers.IO) {
            ImageUtils.saveBitmapAsUri(bitmap, file.path, Bitmap.CompressFormat.JPEG)
        }
        if (saved != null) {
            // The rendered template stays the editor's template: openEditor keeps the selected one.
            _state.update { it.copy(selectedTemplate = it.selectedTemplate ?: it.template) }
            openEditor(Uri.fromFile(file), "templates", false)
        }
    }

    /** Runs [service] on the image; its result opens as a new undo step. */
    fun startService(service: String) {
        pendingServiceKey.value = service
        if (service == "remove_text" || service == "remove_wire") {
            viewModelScope.launch { removeTextOrWire(service) }
            return
        }
        viewModelScope.launch {
            isProcessing.value = true
            val result = processImage(service, _state.value.image, null)
            isProcessing.value = false
            if (result is CustomResult.Success) {
                val data = result.data
                if (data != null) {
                    removedImages.add(data)
                    openEditor(data.resultUri, service, true)
                }
            } else if (result is CustomResult.Error) {
                executeWithSideEffect(app.ui.GeneralErrorDialog())
            }
        }
    }

    suspend fun openService(service: ServiceItem) {
        // A service picked as the editor opens waits for the screen's collector, which starts after it.
        serviceRequests.subscriptionCount.first { it > 0 }
        serviceRequests.emit(service.key)
    }

    suspend fun loadServices() {
        ResultHandler(this).handle()
    }

    /** Unlocking a pro preset opens the premium screen; only a subscriber's banner goes away. */
    fun onProPresetUnlock() {
        if (!app.util.isSubscribedBlocking()) {
            premiumRequests.tryEmit("select_filter")
            return
        }
        _state.update { it.copy(showProBanner = false) }
        reloadRequests.tryEmit(Unit)
    }

    /** The source of each premium screen the editor asks for. */
    val premiumRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Closing the offer drops a premium filter. */
    fun onProPresetDismissed() {
        _state.update { it.copy(showProBanner = false) }
        if (_state.value.selectedFilter?.lut?.premium == true) {
            applyFilter(null, 100f)
        }
    }

    /** A premium template shows the premium banner. */
    fun applyTemplateProServices(template: Template?) {
        _state.update { it.copy(showProBanner = template?.requiredPro.unboxOrFalse()) }
    }

    /** The template back from the layer editor replaces the applied one and is rendered again. */
    fun onLayerEditorResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val template = result.data?.getSerializableExtra(bYWk.tDUhc) as Template? ?: return
        _state.update { it.copy(template = template) }
        templatePreviewRequests.tryEmit(Unit)
    }

    /**
     * The photo that the template image picker returns under "uri" fills the template's next
     * slot, whole (unmasked); the template is tried again.
     */
    fun onTemplateImagesPicked(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val picked = result.data?.let { IntentCompat.getParcelableExtra(it, "uri", Uri::class.java) } ?: return
        val size = ImageUtils.loadFaceResultFromUri(picked)
        val bounds = Rect(0, 0, size.first, size.second)
        removedImages.add(RemovedImageData(picked, Uri.EMPTY, picked, picked, Uri.EMPTY, bounds, bounds, "", null))
        val template = _state.value.selectedTemplate ?: _state.value.template ?: return
        templateSelections.tryEmit(template)
    }

    /** A text back from the text input is placed on the image as an undo step. */
    fun onTextInputResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val text = result.data?.getStringExtra("text_value")
        if (text.isNullOrBlank()) return
        val customView = _state.value.customView ?: CustomViewState()
        openEditor(_state.value.image, "add_text", false, customView = customView.copy(texts = customView.texts + text))
    }

    /** [flow] as a state flow of this view model, [defaultValue] until it emits. */
    @JvmName("toStateFlowOf")
    fun <T> toStateFlow(flow: Flow<T>, defaultValue: T): StateFlow<T> = flow.toStateFlow(defaultValue)

    @get:JvmName("initialUri")
    val initialUri: Uri
        get() = getInitialUri()

    val assistantUiState: StateFlow<ToolGroupUiState>
        get() = currentTabState

    val history: NavigationStacks
        get() = editHistory

    val toolbarState: StateFlow<ToolbarUiState>
        get() = _toolbar

    /** The editor state, as the screen's handlers update it. */
    @JvmField
    val editorState: MutableStateFlow<EditorUiState> = _state

    /** Back on screen, the editor loads what has not loaded yet. */
    fun onResume() = ensureStarted()

    fun setSelectedTemplate(template: Template?) = setTemplate(template)

    fun refreshHistory() = updateUndoState()

    fun refreshPreview() = resetStickers()

    /** Where the LUT filters come from and are cached. */
    val stickerRepository: SettingsDaoHolder
        get() = settingsDao

    val stateFlow: MutableStateFlow<Any>
        get() = _loadState

    val toolGroupState: MutableStateFlow<ToolGroupUiState>
        get() = _toolGroup


    val extraState: MutableStateFlow<ToolGroupUiState>
        get() = _toolGroup

    /**
     * Opens [editState] as a new undo step of the tool [fragmentTag], with [adjustState] and, when
     * given, [sticker] placed on it.
     */
    fun openEditor(
        editState: Uri,
        fragmentTag: String,
        fromPreview: Boolean,
        adjustState: AdjustmentState?,
        sticker: StickerItem? = null,
    ) {
        val customView = _state.value.customView ?: CustomViewState()
        openEditor(
            editState,
            fragmentTag,
            fromPreview,
            adjustment = adjustState,
            customView = if (sticker != null) customView.copy(stickers = customView.stickers + sticker) else null,
        )
    }

    // Read by the editor's save, sticker and collector jobs (ImageSaveWorker, BitmapExporter, ...).

    /** The image to save: the one on screen. */
    fun getImageUri(): Uri? = _state.value.image

    /** The editor state as the export reads it. */
    val filterState: StateFlow<EditorUiState>
        get() = _state

    val imageUtils: ImageUtils
        get() = getBitmapHandler()

    /** Loading while a save runs, app.ui.Idle after it. */
    val loadingState: MutableStateFlow<Any>
        get() = _loadState

    /** The last save's result, and whether the done popup shows. */
    val saveState: MutableStateFlow<SaveUiState> = MutableStateFlow(SaveUiState())

    /** Where the services of the undo steps are read from (see [items]). */
    val rendererService: EditorViewModel
        get() = this

    /** The services of the undo steps, the newest last. */
    val items: List<String>
        get() = editHistory.undoStack.map { it.service }

    fun showError(error: app.ui.DialogEvent) = executeWithSideEffect(error)

    val ixveLioApi: IxveLioApi
        get() = api

    /** The job that prepares the editor; saved items wait for it before they open. */
    @JvmField
    var pendingInitJob: Job? = null

    /** The items to open, as a flow that the screen collects. */
    val processingState: MutableStateFlow<Flow<app.item.EditorItem>> = MutableStateFlow(kotlinx.coroutines.flow.emptyFlow())

    /** Opens [item] as a new undo step; [itemId] names the service when the item has none. */
    fun open(item: app.item.EditorItem, isFromCamera: Boolean, itemId: String?) {
        openEditor(item.uri, item.service ?: itemId, isFromCamera)
    }

    /** The menu follows the tool group open. */
    val menuState: StateFlow<ToolGroupUiState>
        get() = currentTabState

    /** The menu shows while this is true. */
    val secondaryMenuState: StateFlow<Boolean>
        get() = isMenuVisible

    /** The services asked for, one at a time. */
    val pendingActionFlow: SharedFlow<String>
        get() = serviceRequests

    /** Messages shown on top of the editor. */
    val topMessage: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)

    /** The image the editor was opened on. */
    fun originalImage(): Uri = getInitialUri()

    /** The template categories of the template menu (TemplateCategoryLoader). */
    val stickerState: MutableStateFlow<CategoryState> = MutableStateFlow(CategoryState.Loading)

    /** Finds text in a bitmap (TextDetectionCheckLambda asks it before a text removal). */
    val textDetector: TextDetector by lazy { TextDetector(api) }

    /** The adjustments of the live preview. */
    val adjustments: MutableStateFlow<List<ixvelio.app.remove.screen.editor.adjustment.EditorAdjustment>> =
        MutableStateFlow(emptyList())

    /** Shows the error dialog for [code] of a failed step of [mode]. */
    suspend fun handleError(code: Int, mode: app.erase.Mode) {
        handleErrorResult(CustomResult.Error(code, Exception("$mode failed: $code")))
    }

    /** The image helper, as the Java jobs read it. */
    @JvmField
    val bitmapHandler: ImageUtils = ImageUtils

    /**
     * Text or wire removal: the image on screen is stored (SaveBitmapJob) and scanned for text, or
     * for wires (ScanObjectTask); the backend session of that scan is then erased (EraseSuspendAction).
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun removeTextOrWire(service: String) {
        isProcessing.value = true
        withContext(Dispatchers.IO, SaveBitmapJob(this, _state.value.image, null) as suspend CoroutineScope.() -> Any?)
        val bitmap = withContext(Dispatchers.IO) { android.graphics.BitmapFactory.decodeFile(ImageUtils.tempImagePath()) }
        val scan = when {
            bitmap == null -> null
            service == "remove_text" -> if (TextDetectionCheckLambda(this, bitmap)()) eraseRepository.scanTextBySessionId(null) else null
            else -> coroutineScope(ScanObjectTask(ImageUtils.tempImageFile(), eraseRepository, null) as suspend CoroutineScope.() -> Any?)
        }
        val found = (scan as? CustomResult.Success<*>)?.data as? ScanResult
        if (found?.isEnabled == true) {
            _state.update { it.copy(removalTool = service, imagePath = found.sessionId) }
            coroutineScope(EraseSuspendAction(this))
            _state.update { it.copy(removalTool = null) }
        } else {
            // A scan the backend failed shows the error dialog of its code; one that finds nothing has no message.
            (scan as? CustomResult.Error)?.let { handleErrorResult(it) }
            _state.update { it.copy(failed = true) }
        }
        isProcessing.value = false
    }

    companion object {
        /** The sticker tabs of [viewModel], as the Java continuations call it. */
        @JvmStatic
        suspend fun loadStickers(viewModel: EditorViewModel): List<StickerTabItem> = viewModel.fetchStickerTabs()

        /** [viewModel]'s image with its filter and adjustment applied, as the Java continuations call it. */
        @JvmStatic
        suspend fun resolveSelectedUri(viewModel: EditorViewModel): Uri = viewModel.resolveSelectedUri()
    }
}
