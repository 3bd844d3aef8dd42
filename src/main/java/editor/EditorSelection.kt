package editor

/**
 * Where the user moved and scaled the background layer of the edit-background screen: the offsets
 * are fractions of the picture's width and height, and scale is about the picture's centre.
 */
data class EditorSelection(
    val offsetX: Float,
    val offsetY: Float,
    val scale: Float
)
