package ixvelio.app.remove.screen.removebg.editbackground

import app.subscription.incrementUsageCounter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.BaseToolViewModel
import editor.EditorSelection
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The edit-background screen: puts a colour or a photo behind the cut-out object at editFilePath,
 * with blur and a transform, keeps every edit for undo/redo and saves the result to the gallery.
 */
class EditBackgroundViewModel(
    private val imageUtils: ImageUtils,
    billingManager: BillingManager,
    private val context: Context,
    api: IxveLioApi,
    private val savedStateHandle: SavedStateHandle
) : BaseToolViewModel(imageUtils, billingManager, context, api) {

    override val toolName: String get() = "remove_background"

    @JvmField
    val uiState = MutableStateFlow(EditBackgroundState())

    /** Every edit, oldest first; the top entry is the current one and the first is never undone. */
    val exportHistoryParams = Stack<HistoryParams>()
    val redoParams = Stack<HistoryParams>()

    private val savedResults = MutableSharedFlow<SaveImageResult>()

    /** The saved result, once saveResult has written it to the gallery. */
    val stateFlow: SharedFlow<SaveImageResult> = savedResults
    val errorFlow = MutableSharedFlow<Throwable>()

    /**
     * Loads the object at [editFilePath] and the background groups. A second call for the same
     * path (the fragment created again over this view model) keeps the edit.
     */
    fun initialize(editFilePath: String) {
        if (savedStateHandle.get<String>(KEY_EDIT_FILE_PATH) == editFilePath && uiState.value.groups != null) return
        savedStateHandle[KEY_EDIT_FILE_PATH] = editFilePath
        val colors = context.resources.getStringArray(R.array.edit_background_colors).toList()
        val groups = listOf(
            ColorGroup(context.getString(R.string.edit_background_color), colors),
            PhotoGroup(context.getString(R.string.edit_background_photo), emptyList(), true)
        )
        uiState.value = EditBackgroundState(groups = groups)
        exportHistoryParams.clear()
        redoParams.clear()
        exportHistoryParams.push(historyParams(uiState.value))
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { imageUtils.decodeFile(editFilePath) } }
                .onSuccess { bitmap -> uiState.update { it.copy(objectBitmap = bitmap) } }
                .onFailure { errorFlow.emit(it) }
        }
    }

    /** Shows the group at [index] in the strip; the chosen background stays. */
    fun selectGroup(index: Int) {
        uiState.update { it.copy(selectedGroupIndex = index) }
    }

    /** Puts the colour or photo [itemId] of [type] behind the object. */
    fun selectBackground(type: EditBackgroundArguments?, itemId: String?) {
        if (type == null || itemId == null) return
        uiState.update { it.copy(selectedItem = Pair(type, itemId)) }
        onEditChanged()
    }

    /** Adds a photo picked from the device to the local photo group and selects it. */
    fun addLocalPhoto(uri: Uri) {
        val url = uri.toString()
        val groups = uiState.value.groups ?: return
        val group = groups.filterIsInstance<PhotoGroup>().firstOrNull { it.isLocalPhoto } ?: return
        val updatedGroup = PhotoGroup(group.title, group.backgrounds + BackgroundPhoto(url, url), true)
        val updatedGroups = groups.map { if (it === group) updatedGroup else it }
        uiState.update {
            it.copy(groups = updatedGroups, selectedGroupIndex = updatedGroups.indexOf(updatedGroup))
        }
        selectBackground(updatedGroup, url)
    }

    /** Sets the blur of a photo background; [addToHistory] makes it one undoable edit. */
    fun updateBlur(blur: Float, addToHistory: Boolean) {
        uiState.update { it.copy(blur = blur) }
        if (addToHistory) onEditChanged()
    }

    /** The blur slider: moves while dragged and is kept as an edit when released ([isFinal]). */
    fun applySliderValue(value: Float, isFinal: Boolean) {
        updateBlur(value, isFinal)
    }

    /** Keeps the current state as the newest edit; a new edit drops what could be redone. */
    fun onEditChanged() {
        val params = historyParams(uiState.value)
        if (exportHistoryParams.isNotEmpty() && exportHistoryParams.peek() == params) return
        exportHistoryParams.push(params)
        redoParams.clear()
    }

    /** Draws the background and the object at the object's size and saves it to the gallery. */
    fun saveResult() {
        val state = uiState.value
        val objectBitmap = state.objectBitmap ?: return
        viewModelScope.launch {
            runCatching {
                val item = state.selectedItem
                val photo = if (item?.first is PhotoGroup) imageUtils.prepareUri(Uri.parse(item.second)) else null
                withContext(Dispatchers.IO) {
                    imageUtils.saveToGallery(renderResult(objectBitmap, state, photo))
                } ?: throw IllegalStateException("The result could not be saved")
            }
                .onSuccess {
                    // The save counts toward the free editor saves that its unlock check reads (before
                    // the page, told of the save, goes back and ends this scope).
                    incrementUsageCounter("editor_preview")
                    savedResults.emit(it)
                }
                .onFailure { errorFlow.emit(it) }
        }
    }

    private fun historyParams(state: EditBackgroundState): HistoryParams =
        HistoryParams(state.selectedItem, state.opacity, state.blur, null, state.backgroundInfo, state.selection)

    private fun renderResult(objectBitmap: Bitmap, state: EditBackgroundState, photo: Bitmap?): Bitmap {
        val width = objectBitmap.width
        val height = objectBitmap.height
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        val selection = state.selection ?: EditorSelection(0f, 0f, 1f)
        canvas.save()
        canvas.translate(selection.offsetX * width, selection.offsetY * height)
        canvas.scale(selection.scale, selection.scale, width / 2f, height / 2f)
        val item = state.selectedItem
        if (item?.first is ColorGroup) {
            paint.color = Color.parseColor(item.second)
            paint.alpha = (state.opacity * 255).toInt()
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        } else if (photo != null) {
            paint.alpha = (state.opacity * 255).toInt()
            // A blurred photo is drawn from a copy scaled down by 1 + blur, then stretched back.
            val factor = 1f + state.blur
            val source = if (state.blur > 0f) {
                Bitmap.createScaledBitmap(
                    photo,
                    maxOf(1, (photo.width / factor).toInt()),
                    maxOf(1, (photo.height / factor).toInt()),
                    true
                )
            } else photo
            // Centre-crop, as the preview shows it
            val scale = maxOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
            val drawWidth = photo.width * scale
            val drawHeight = photo.height * scale
            val left = (width - drawWidth) / 2f
            val top = (height - drawHeight) / 2f
            canvas.drawBitmap(source, null, RectF(left, top, left + drawWidth, top + drawHeight), paint)
        }
        canvas.restore()
        canvas.drawBitmap(objectBitmap, 0f, 0f, null)
        return result
    }

    companion object {
        private const val KEY_EDIT_FILE_PATH = "editFilePath"
    }

    /** The edits, as undo and redo read them. */
    val undoStack: Stack<HistoryParams> get() = exportHistoryParams
    val redoStack: Stack<HistoryParams> get() = redoParams

    /** Moves and scales the background as the state's transform says, as one edit. */
    fun applyTransform() {
        val info = uiState.value.transformInfo ?: return
        uiState.update { it.copy(selection = EditorSelection(info.offsetX, info.offsetY, info.scale)) }
        onEditChanged()
    }
}
