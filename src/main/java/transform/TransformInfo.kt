package transform

/**
 * How a layer view is moved and scaled from where it was laid out: the offsets are fractions of
 * its width and height, and scale is about its centre.
 */
data class TransformInfo(val offsetX: Float, val offsetY: Float, val scale: Float)
