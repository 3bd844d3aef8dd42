package ixvelio.app.remove.data

/** The daily use limit of each limited feature; null means no limit. */
data class DailyLimitUsageConfig(
    val enhanceVideo: Int? = null,
    val editorPreview: Int? = null,
) {
    /** The limit of featureType ("enhance_video" or "editor_preview"); null for any other type. */
    fun getCounter(featureType: String): Int? = when (featureType) {
        "enhance_video" -> enhanceVideo
        "editor_preview" -> editorPreview
        else -> null
    }
}
