package app.erase

import ixvelio.app.remove.network.model.DetectObjectModel

/** What the remove-object screen shows around the image: undo/redo, the selection sheet, the objects found. */
data class EraseUiState(
    val isUndo: Boolean = false,
    val isRedo: Boolean = false,
    val isOpenSelected: Boolean = false,
    val detectedObjects: List<DetectObjectModel>? = null,
    /** A limited-time deal is on, and the user picked it. */
    val isDealActive: Boolean = false,
    val isDealSelected: Boolean = false,
    /** The tags, prompt and name the user typed for the erase, and whether each was already sent. */
    val promptTags: List<String>? = null,
    val prompt: String? = null,
    val promptApplied: Boolean = false,
    val name: String? = null,
    val nameApplied: Boolean = false,
)
