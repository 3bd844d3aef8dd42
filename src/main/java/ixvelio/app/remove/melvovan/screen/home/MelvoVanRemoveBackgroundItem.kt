package ixvelio.app.remove.melvovan.screen.home

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cut-out to go on with: the image, its mask, and the face boxes found in the image and in
 * the mask, when known.
 */
@Parcelize
data class MelvoVanRemoveBackgroundItem(
    val imageUri: Uri,
    val maskUri: Uri,
    val faceBoxes: List<Int>?,
    val maskFaceBoxes: String?,
) : Parcelable
