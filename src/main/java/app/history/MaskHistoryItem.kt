package app.history

/** One finished erase of the remove-object tool, as its undo/redo history keeps it. */
data class MaskHistoryItem(
    val selected_group: String?,
    val currentEditImage: String?,
    val processId: String,
    val isProcessSuccessful: Boolean,
    val history_session_id: String?,
    val history_image_id: String?,
    val selected_objects: List<String>,
    val isManualObject: Boolean,
    val isSuperEdit: Boolean,
)
