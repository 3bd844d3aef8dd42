package app.erase

/** The step of the remove-object tool that an error comes from. */
sealed class Mode {
    /** An erase request. */
    data object ERASE : Mode()

    /** Exporting the auto-selected part ([target]) of the image. */
    data class AutoSelect(val target: AutoSelectOptionUtils.UpdateTarget) : Mode()
}

/** The options of the auto-select export. */
object AutoSelectOptionUtils {
    /** Which side of the mask an export keeps: the selected object, or everything but it. */
    enum class UpdateTarget { OBJECT, BACKGROUND }
}

/**
 * One auto-select result of the current image: the url of its image, its label and category, and
 * whether the user excluded it.
 */
data class AutoSelectResult(
    val imageUrl: String?,
    val label: String?,
    val category: String?,
    val isExcluded: Boolean,
)
