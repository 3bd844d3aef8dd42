package ixvelio.app.remove.data

/**
 * The VIDEO_ENHANCER_CONFIG config: how many launches show the trim tooltip, and the longest
 * video, in seconds, for premium and free users; null when not set.
 */
data class VideoEnhancerConfig(
    val timeShowTooltip: Int? = null,
    val proMaxDuration: Int? = null,
    val freeMaxDuration: Int? = null,
)
