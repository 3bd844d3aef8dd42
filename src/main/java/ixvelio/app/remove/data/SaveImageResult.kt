package ixvelio.app.remove.data

import android.net.Uri

/**
 * A saved image: [uri] is the saved file, [sourceUri] the copy without a watermark (the same
 * uri when none was added).
 */
data class SaveImageResult(
    val uri: Uri,
    val sourceUri: Uri,
)
