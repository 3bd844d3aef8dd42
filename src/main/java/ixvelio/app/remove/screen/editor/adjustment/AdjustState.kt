package ixvelio.app.remove.screen.editor.adjustment

/**
 * An adjust menu's state: the key of its selected mode and the value of each key.
 */
data class AdjustState(val mode: String, val values: Map<String, Float>) {
    /** The selected mode's key. */
    val type: String
        get() = mode
}
