package minebex.ui

import android.net.Uri

/**
 * The image picked for the collage cell named [key].
 */
data class CollageImage(
    val key: String,
    val uri: Uri,
)
