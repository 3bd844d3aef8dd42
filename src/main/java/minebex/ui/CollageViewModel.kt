package minebex.ui

import app.core.AppDispatchers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.account.SettingsDaoHolder
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import collage.CollageItem
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import app.auth.SafeApiCall
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import ixvelio.app.remove.screen.editor.adjustment.DEFAULT_ADJUST_ITEMS
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * The collage screen's state: the photos passed in extra "uris", the layout they fill, the
 * selected cell, border, corners, background, undo/redo and saving.
 */
class CollageViewModel(
    savedStateHandle: SavedStateHandle,
    imageUtils: ImageUtils,
    billingManager: BillingManager,
    context: Context,
    api: IxveLioApi,
    private val settings: SettingsDaoHolder,
    private val dispatchers: AppDispatchers,
) : SubscriptionViewModel(imageUtils, billingManager, context, api) {

    private val uris: List<Uri> = savedStateHandle.get<ArrayList<Uri>>("uris").orEmpty()

    /** The layouts offered, a cell for each photo passed in: a grid, a photo a row, a photo a column. */
    private val layouts = listOf("grid", "rows", "columns").map { Template(id = "${it}_${uris.size}", aspectRatio = AspectRatio(1, 1)) }

    val collageUi = MutableStateFlow(
        CollageUiState(
            items = uris.mapIndexed { index, uri -> CollageImage(key = "cell_$index", uri = uri) },
            template = layouts[0],
        )
    )

    private val _collageData = MutableStateFlow(buildCells(collageUi.value))
    val collageData = _collageData.asStateFlow()

    val templateUi = MutableStateFlow<LayoutUiState>(LayoutUiStateContent(layouts)).asStateFlow()

    private val undoStack = ArrayList<CollageUiState>()
    private val redoStack = ArrayList<CollageUiState>()
    private var lastApplied: CollageUiState = collageUi.value

    private val _undoRedo = MutableStateFlow(false to false)

    /** Whether undo and whether redo can be done. */
    val undoRedo = _undoRedo.asStateFlow()

    val backgroundImages = MutableStateFlow<List<BackgroundImage>>(emptyList()).asStateFlow()

    val adjustState = MutableStateFlow(DEFAULT_ADJUST_ITEMS)

    val filterState = MutableStateFlow(CollageFilterState(emptyList(), null))

    init {
        // The filter menu offers the backend's LUT filters, as the editor's does.
        viewModelScope.launch {
            val result = SafeApiCall { api.fetchLutItems() }.execute()
            @Suppress("UNCHECKED_CAST")
            if (result is CustomResult.Success<*>) filterState.update { it.copy(filters = result.data as List<LUTItem>) }
        }
    }

    private val _saveState = MutableStateFlow<SaveUiState>(ResetRequest)
    val saveState = _saveState.asStateFlow()

    /** Cells to fill with a picked photo; the screen opens the picker for each one sent. */
    val pickupImage = Channel<CollageItem>(Channel.CONFLATED)

    /** Cells of the current layout, each with the photo picked for it. */
    private fun buildCells(state: CollageUiState): List<CollageItem> {
        val count = maxOf(uris.size, 1)
        val columns = when (state.template?.id?.substringBefore('_')) {
            "rows" -> 1
            "columns" -> count
            else -> ceil(sqrt(count.toDouble())).toInt()
        }
        val rows = ceil(count / columns.toDouble()).toInt()
        return (0 until count).map { index ->
            val row = index / columns
            // The last row spreads its cells over the whole width.
            val inRow = if (row == rows - 1) count - row * columns else columns
            val column = index - row * columns
            val key = "cell_$index"
            CollageItem(
                label = key,
                bounds = RectF(
                    column / inRow.toFloat(),
                    row / rows.toFloat(),
                    (column + 1) / inRow.toFloat(),
                    (row + 1) / rows.toFloat(),
                ),
                uri = state.items.find { it.key == key }?.uri,
            )
        }
    }

    /** Shows the current state on the canvas again. */
    fun refresh() {
        _collageData.value = buildCells(collageUi.value)
    }

    /** Keeps the current state as a step of the history, then shows it. */
    fun applyChanges() {
        // The selection is not part of the history.
        val current = collageUi.value.copy(selected = null)
        if (current != lastApplied) {
            undoStack.add(lastApplied)
            redoStack.clear()
            lastApplied = current
            updateUndoRedo()
        }
        refresh()
    }

    private fun updateUndoRedo() {
        _undoRedo.value = undoStack.isNotEmpty() to redoStack.isNotEmpty()
    }

    fun undo() {
        val previous = undoStack.removeLastOrNull() ?: return
        redoStack.add(lastApplied)
        lastApplied = previous
        collageUi.value = previous
        updateUndoRedo()
        refresh()
    }

    fun redo() {
        val next = redoStack.removeLastOrNull() ?: return
        undoStack.add(lastApplied)
        lastApplied = next
        collageUi.value = next
        updateUndoRedo()
        refresh()
    }

    /** Selects [item]; clearing the selection also drops a pending swap. */
    fun setSelection(item: CollageItem?) {
        if (item == null) swapSource = null
        collageUi.update { it.copy(selected = item) }
    }

    /** The cell whose photo is to be swapped with the next cell tapped, if any. */
    private var swapSource: CollageItem? = null

    /**
     * A tap on a cell: while a swap is pending, the photos of the two cells are swapped; otherwise
     * a cell with a photo is selected and an empty one asks for a photo.
     */
    fun selectItem(item: CollageItem?) {
        val source = swapSource
        if (source != null && item != null && item.label != source.label) {
            swapSource = null
            swap(source, item)
            return
        }
        setSelection(item)
        if (item != null && item.uri == null) {
            pickupImage.trySend(item)
        }
    }

    /** The next cell tapped swaps its photo with the selected cell's. */
    fun startSwap() {
        swapSource = collageUi.value.selected
    }

    private fun swap(first: CollageItem, second: CollageItem) {
        collageUi.update { state ->
            state.copy(items = state.items.map { image ->
                when (image.key) {
                    first.label -> image.copy(key = second.label)
                    second.label -> image.copy(key = first.label)
                    else -> image
                }
            }, selected = null)
        }
        applyChanges()
    }

    fun selectColor(value: String) {
        collageUi.update { it.copy(background = ColorBackground(value)) }
        applyChanges()
    }

    fun selectBackgroundImage(image: BackgroundImage) {
        collageUi.update { it.copy(background = ImageBackground(image)) }
        applyChanges()
    }

    fun setTemplate(template: Template) {
        collageUi.update { it.copy(template = template) }
        applyChanges()
    }

    fun setRatio(ratio: MineBexRatioItem) {
        collageUi.update { it.copy(ratio = ratio) }
        applyChanges()
    }

    /** While a slider moves the value is shown; [commit] keeps it as a step of the history. */
    fun setBorderSize(borderSize: Float, commit: Boolean) {
        collageUi.update { it.copy(borderSize = borderSize) }
        if (commit) applyChanges()
    }

    fun setCornerRadius(cornerRadius: Float, commit: Boolean) {
        collageUi.update { it.copy(cornerRadius = cornerRadius) }
        if (commit) applyChanges()
    }

    fun selectFilter(filter: LUTItem?) {
        filterState.update { it.copy(selected = filter) }
    }

    /** Sets the value of one adjustment of the photos. */
    fun applyAdjustment(item: AdjustItem) {
        adjustState.update { items ->
            if (items.any { it.key == item.key }) items.map { if (it.key == item.key) item else it } else items + item
        }
    }

    fun sendEvent(state: SaveUiState) {
        _saveState.value = state
    }

    /** Saves the rendered collage to the gallery. */
    fun save(bitmap: Bitmap) {
        _saveState.value = FramedStream
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) { ImageUtils.saveToGallery(bitmap) }
                _saveState.value = if (result != null) SaveResultState(result)
                else MergeCoordinator(IllegalStateException("The collage was not saved"))
            } catch (e: Exception) {
                _saveState.value = MergeCoordinator(e)
            }
        }
    }
}

/** The filter menu's state: the filters offered and the one picked. */
data class CollageFilterState(val filters: List<LUTItem>, val selected: LUTItem?)
