package asset

import android.net.Uri

/**
 * One photo or video of the device's media store, as the picker lists it: the row's _id, its
 * content Uri, the _display_name, datetaken and bucket_display_name columns, and its kind.
 */
data class AssetItem(
    val id: Long,
    val uri: Uri,
    val displayName: String?,
    val dateTaken: Long?,
    val bucketName: String?,
    val type: MediaKind,
) {
    /** The row's descriptive columns, handed on with a pick for the screen that processes it. */
    val metadata: Map<String, Any?>
        get() = mapOf("_display_name" to displayName, "datetaken" to dateTaken, "bucket_display_name" to bucketName)
}
