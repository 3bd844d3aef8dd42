package brush

/** The pad's gesture: none, one finger down (drawing), or a second finger (zoom and pan). */
enum class TouchMode {
    NONE,
    TOUCH,
    DRAG,
}
