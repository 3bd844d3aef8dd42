package editor

/** How the remove-object pad picks what to erase: drawn by hand, or by tapping detected objects. */
enum class ToolType {
    MANUAL,
    AUTO,
}
