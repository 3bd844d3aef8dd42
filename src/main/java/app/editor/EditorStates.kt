package app.editor

import android.net.Uri
import app.common.UsageStatus

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.assistant.view.AssistantViewState
import ixvelio.app.remove.screen.editor.customview.CustomViewState

/** The editor toolbar: whether undo and redo can run, and whether saving is usage-limited. */
data class ToolbarUiState(
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val usageStatus: UsageStatus = UsageStatus.NORMAL,
)

/** The sticker search of the editor. */
data class SearchUiState(val searchText: String? = null)

/**
 * The tool group open in the editor and its selected tool; for the assistant also the image it
 * read, its state and whether that image is processed.
 */
data class ToolGroupUiState(
    val toolGroup: EditorTab? = null,
    val selectedTool: String? = null,
    val uri: Uri? = null,
    val assistantState: AssistantViewState? = null,
    val isProcessed: Boolean = false,
)

/** One undo step of the editor: the image, its service, and what was applied to it. */
data class HistoryEntry(
    @JvmField val uri: Uri,
    val service: String,
    val toolGroupState: ToolGroupUiState?,
    @JvmField val attachment: Template? = null,
    val lut: LutSelection? = null,
    val adjustment: AdjustState? = null,
    val customView: CustomViewState? = null,
) {
    /** The tool group to restore; the default group when none was saved. */
    val extraState: ToolGroupUiState
        get() = toolGroupState ?: ToolGroupUiState()
}

/** A LUT filter applied at [strength] (0..100) to the image at [uri]; a null [lut] is none. */
data class LutSelection(val lut: LUTItem?, val strength: Float, val uri: Uri) {
    val item: LUTItem?
        get() = lut

    /** The strength, 0..100. */
    val intensity: Float
        get() = strength
}

/** What applying a template needs next. */
enum class ApplyResult {
    RemoveBG,
    SelectMoreImage,
    Applied,
}

/** The overlays over the editor's image; a new editor shows none. */
class EditorOverlayState
