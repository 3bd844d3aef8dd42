package ixvelio.app.remove.data

import kotlinx.serialization.Serializable

/** How many times each limited feature was used, stored as JSON under saving_counter. */
@Serializable
data class SaveCounter(
    val enhanceVideo: Int? = null,
    val editorPreview: Int? = null,
) {
    /** The count of featureType ("enhance_video" or "editor_preview"); 0 for any other type. */
    fun getCounter(featureType: String): Int = when (featureType) {
        "enhance_video" -> enhanceVideo ?: 0
        "editor_preview" -> editorPreview ?: 0
        else -> 0
    }
}
