package enhancement

/**
 * A face row: the face's id, the url of its image, and showLine, false for a face whose row is
 * locked.
 */
data class FaceModel(val id: Int, val image: String?, val showLine: Boolean)
