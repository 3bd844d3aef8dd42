package ixvelio.app.remove.data

import app.account.AppConfigProvider

/**
 * The daily use limit of each limited feature, from APP_CONFIG's dailyLimitUsage (feature type ->
 * free uses); a feature it doesn't name has no free use. Null means no limit.
 */
data class DailyLimitUsageConfig(
    val enhanceVideo: Int? = AppConfigProvider.getConfig().dailyLimitUsage?.get("enhance_video") ?: 0,
    val editorPreview: Int? = AppConfigProvider.getConfig().dailyLimitUsage?.get("editor_preview") ?: 0,
) {
    /** The limit of featureType ("enhance_video" or "editor_preview"); null for any other type. */
    fun getCounter(featureType: String): Int? = when (featureType) {
        "enhance_video" -> enhanceVideo
        "editor_preview" -> editorPreview
        else -> null
    }
}
