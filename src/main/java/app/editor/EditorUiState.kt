package app.editor

import android.net.Uri
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.customview.CustomViewState
import services.ServiceItem

/**
 * The main editor's state: the image on screen, the service picked for it, the template picked
 * ([selectedTemplate]) and the one applied ([template]), the service name shown as search text,
 * whether the editor is usage-limited, and the filter, adjustment and stickers applied to it.
 */
data class EditorUiState(
    val image: Uri,
    val service: ServiceItem? = null,
    val selectedTemplate: Template? = null,
    val template: Template? = null,
    val searchText: String? = null,
    val isLimited: Boolean = false,
    val selectedFilter: LutSelection? = null,
    val adjustment: AdjustState? = null,
    val customView: CustomViewState? = null,
    val lutItems: List<LUTItem> = emptyList(),
    val showProBanner: Boolean = false,
    val isOriginalPreviewEnabled: Boolean = false,
    val isToolOpen: Boolean = false,
    /** The message shown while a removal runs (a string resource), null when none runs. */
    val loadingMessage: Int? = null,
    /** The text and wire removals: the prompt typed for each, or APPLIED once it ran. */
    val textResource: RemovalResource? = null,
    val wireResource: RemovalResource? = null,
    /** The last removal failed. */
    val failed: Boolean = false,
    /** The text or wire removal running, and the backend session of its scan that the erase works on. */
    val removalTool: String? = null,
    val imagePath: String? = null,
) {
    /** The image on screen. */
    val uri: Uri
        get() = image

    val editImage: Uri
        get() = image

    /** The key of the service picked, if any. */
    val selectedTool: String?
        get() = service?.key ?: removalTool

    val lutState: LutSelection?
        get() = selectedFilter

    val adjustState: AdjustState?
        get() = adjustment

    companion object {
        /**
         * The copy that Java callers make: each bit of [mask] set keeps that field of [state]
         * (bit 0 the image, bit 9 the LUT items), each bit clear takes the value passed.
         */
        @JvmStatic
        fun copy(
            state: EditorUiState,
            image: Uri?,
            service: ServiceItem?,
            selectedTemplate: Template?,
            template: Template?,
            searchText: String?,
            isLimited: Boolean,
            selectedFilter: LutSelection?,
            adjustment: AdjustState?,
            customView: CustomViewState?,
            lutItems: List<LUTItem>?,
            mask: Int,
        ): EditorUiState = state.copy(
            image = if (mask and 1 != 0) state.image else image!!,
            service = if (mask and 2 != 0) state.service else service,
            selectedTemplate = if (mask and 4 != 0) state.selectedTemplate else selectedTemplate,
            template = if (mask and 8 != 0) state.template else template,
            searchText = if (mask and 16 != 0) state.searchText else searchText,
            isLimited = if (mask and 32 != 0) state.isLimited else isLimited,
            selectedFilter = if (mask and 64 != 0) state.selectedFilter else selectedFilter,
            adjustment = if (mask and 128 != 0) state.adjustment else adjustment,
            customView = if (mask and 256 != 0) state.customView else customView,
            lutItems = if (mask and 512 != 0) state.lutItems else lutItems!!,
        )
    }

    /** Edits are unsaved while a tool is open: they are applied only when it closes. */
    fun hasUnsavedEdits(): Boolean = isToolOpen

    /** The image on screen, as the export reads it. */
    val imageUri: Uri
        get() = image

    /** The LUT filter applied, as the live preview reads it. */
    val selectedLut: LutSelection?
        get() = selectedFilter
}
