package media

import android.net.Uri

/** One photo of the device, as the template image picker lists it: its album, Uri and date_added. */
data class GalleryImage(val bucketName: String, val uri: Uri, val dateAdded: Long)
