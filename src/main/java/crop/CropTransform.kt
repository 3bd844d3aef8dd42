package crop

/**
 * A user's adjustment of a cover-fit crop: [scale] and [rotation] (degrees) about the target's
 * centre, and an offset ([offsetX], [offsetY]) in units of the image width divided by [ratio].
 */
data class CropTransform(
    val scale: Float,
    val rotation: Float,
    val ratio: Float,
    val offsetX: Float,
    val offsetY: Float,
)
