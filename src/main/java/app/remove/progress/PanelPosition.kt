package app.remove.progress

/** The edge of the screen a sliding panel slides in from. */
enum class PanelPosition {
    TOP,
    BOTTOM,
}
