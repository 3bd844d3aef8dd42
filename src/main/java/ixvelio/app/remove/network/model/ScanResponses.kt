package ixvelio.app.remove.network.model

/**
 * The objects found in a scanned image, under the session id that the backend gave the image.
 * suggestObjectIds names the objects suggested for removal.
 */
data class ScanObjectResponse(
    val sessionId: String?,
    val objects: List<DetectObjectModel>?,
    val suggestObjectIds: List<String>?
)

/**
 * One object: its box (left, top, right, bottom in the image's pixels), its mask as a base64 PNG
 * of the box's size, and the mask id that selects it.
 */
data class DetectObjectModel(
    val requiredMaskId: String,
    val type: String?,
    val box: List<Float>,
    val mask: String?
)

/** A text or wire scan: one mask (a base64 PNG of the image's size) and whether it holds any. */
data class TextDetectionResponse(
    val sessionId: String?,
    val mask: String?,
    val havingText: Boolean?,
    val havingWire: Boolean?
)
