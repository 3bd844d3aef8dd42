package app.remove.progress

/** The edge of the screen a sliding panel slides in from. */
enum class PanelPosition {
    TOP,
    BOTTOM,
    ;

    /** A panel at the top or bottom edge slides vertically. */
    val axis: TranslationAxis get() = TranslationAxis.Y

    /** The offset that moves [view] just past its edge: up for TOP, down for BOTTOM. */
    fun hiddenTranslation(view: android.view.View): Float = when (this) {
        TOP -> -view.height.toFloat()
        BOTTOM -> view.height.toFloat()
    }
}
