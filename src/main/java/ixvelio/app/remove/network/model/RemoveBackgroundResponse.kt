package ixvelio.app.remove.network.model

/**
 * The backend's background removal of an uploaded image: the box of the object it kept (left,
 * top, right, bottom in the image's pixels; null when it found none) and the mask of the whole
 * image as a base64 PNG (opaque where the object is).
 */
data class RemoveBackgroundResponse(val box: List<Int>?, val mask: String?)
