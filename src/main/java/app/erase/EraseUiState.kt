package app.erase

import ixvelio.app.remove.network.model.DetectObjectModel

/** What the remove-object screen shows around the image: undo/redo, the selection sheet, the objects found. */
data class EraseUiState(
    val isUndo: Boolean = false,
    val isRedo: Boolean = false,
    val isOpenSelected: Boolean = false,
    val detectedObjects: List<DetectObjectModel>? = null,
)
