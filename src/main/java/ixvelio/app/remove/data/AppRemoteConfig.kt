package ixvelio.app.remove.data

/** The APP_CONFIG config: app-wide settings. */
data class AppRemoteConfig(
    val enableWaterMark: Boolean? = null,
    val latestAppVersion: String? = null,
    val highDimension: Int? = null,
    /** The page size of the template lists; no size asks for the server's own. */
    val templatePagingSize: Int? = null,
    /** The services whose free use is limited. */
    val limitUsageServices: List<String>? = null,
    /** The free uses of each limited feature type (DailyLimitUsageConfig). */
    val dailyLimitUsage: Map<String, Int>? = null,
    /** Whether the editor asks for text in the image, and the accuracy a detection needs. */
    val textDetection: TextDetection? = null,
    /** Whether the video tools are on; off when missing. */
    val videoEnabled: Boolean? = null,
    /** Whether the remove-background result goes on to the template editor; off when missing. */
    val enableMelvoVan: Boolean? = null,
) {
    fun isVideoEnabled(): Boolean? = videoEnabled

    /** The longest side, in px, of an image a free user exports: highDimension, else 1920. */
    val freeDimension: Int
        get() = highDimension ?: 1920

    data class TextDetection(val enable: Boolean? = null, val accuracy: Float? = null)
}
