package app.asset.thumbnail

/** Size class of a thumbnail load: Image for a full-width preview, Video for a grid cell. */
enum class ThumbnailMode {
    Image,
    Video
}
