package ixvelio.app.remove.melvovan.data.editor

/**
 * One category of the insert-layer lists: its id, the path of its thumbnail, its title and the
 * size of its images. The remote config holds lists of these as JSON.
 */
data class ImageGraphicCategory(
    val id: String,
    val thumbnailPath: String,
    val title: String?,
    val width: Int,
    val height: Int
)
