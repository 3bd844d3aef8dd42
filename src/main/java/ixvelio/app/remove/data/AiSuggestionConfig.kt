package ixvelio.app.remove.data

/**
 * The AI_SUGGESTION_CONFIG config of the assistant's suggestions: the confidence a suggestion
 * needs, whether the assistant suggests at all, and whether it opens on its own.
 */
data class AiSuggestionConfig(
    val minConfidence: Float = 1.0f,
    val enable: Boolean = false,
    val autoOpen: Boolean = false,
)
