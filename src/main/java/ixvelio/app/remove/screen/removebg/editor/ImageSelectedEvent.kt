package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap

/**
 * An image loaded for editing: the decoded [image] and its [mask], the files of the image through
 * its mask and of the mask ([imagePath], [maskPath]) and the picked asset's [metadata].
 */
data class ImageSelectedEvent(
    val imagePath: String,
    val maskPath: String,
    val metadata: Map<String, Any?>?,
    val image: Bitmap,
    val mask: Bitmap,
)
