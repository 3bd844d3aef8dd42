package ixvelio.app.remove.network.model

/**
 * One face the backend found: its id, its box (left, top, right, bottom in the uploaded image's
 * pixels) and the urls of its enhanced variants, one per enhance model.
 */
data class AdditionFaceResponse(
    val faceId: Int?,
    val box: List<Int>?,
    val faces: List<String>?
)
