package editor

/**
 * The refined cut-out: the files of its image and mask, and the face boxes found in the image
 * and in the mask, when known.
 */
data class RemoveBackgroundEditorUiState(
    val imageUri: String? = null,
    val maskUri: String? = null,
    val faceBoxes: List<Int>? = null,
    val maskFaceBoxes: String? = null,
)
