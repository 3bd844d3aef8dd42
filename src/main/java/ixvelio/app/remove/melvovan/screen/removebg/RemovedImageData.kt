package ixvelio.app.remove.melvovan.screen.removebg

import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One photo handed to a template after background removal: the original, its mask (Uri.EMPTY
 * when not removed yet), the cut-out object, the boxes of the original and of the object in
 * pixels, its label, and the cached asset it was picked from, if any.
 */
@Parcelize
data class RemovedImageData(
    val originUri: Uri,
    val maskUri: Uri,
    val objecturi: Uri,
    val resultUri: Uri,
    val objectMaskUri: Uri,
    val originBox: Rect,
    val objectBox: Rect,
    val label: String?,
    val assetUri: Uri?,
) : Parcelable
