package collage

import android.graphics.RectF
import android.net.Uri

/**
 * One cell of a collage layout: [label] names the cell, [bounds] is its place in the canvas as
 * fractions of the canvas width and height (0..1), and [uri] the image shown in it, if any.
 */
data class CollageItem(
    val label: String,
    val bounds: RectF,
    val uri: Uri? = null,
)
