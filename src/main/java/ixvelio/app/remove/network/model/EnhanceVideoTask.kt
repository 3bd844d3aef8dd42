package ixvelio.app.remove.network.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video enhancement: the video to enhance and its target [quality] ("FHD", "2K", ...), then the
 * backend's enhanced video by id once it is done, and its local copy once downloaded.
 */
@Parcelize
data class EnhanceVideoTask(
    val inputUri: Uri,
    val quality: String,
    val isCompleted: Boolean = false,
    val resultVideoId: String? = null,
    val resultVideoPath: String? = null,
    val isResultVideoDownloaded: Boolean = false,
) : Parcelable
