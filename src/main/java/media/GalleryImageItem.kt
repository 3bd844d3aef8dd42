package media

import android.net.Uri

/**
 * One image of an album, by its MediaStore id and its content Uri.
 */
data class GalleryImageItem(val id: Long, val uri: Uri)
