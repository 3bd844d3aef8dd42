package media

/**
 * One album of the device's images: a MediaStore bucket, its id and its display name.
 */
data class SnapAlbum(val id: String, val name: String)
