package text.labels

/** Labels of the text presets. */
object TextLabels {
    /** The label of the base preset: its id. */
    const val baseLabel: String = "base"
}
