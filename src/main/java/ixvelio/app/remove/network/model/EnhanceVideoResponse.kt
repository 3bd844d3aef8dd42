package ixvelio.app.remove.network.model

/** The backend's answer to a video upload: the id of the enhanced video. */
data class EnhanceVideoResponse(
    val videoId: String,
)
