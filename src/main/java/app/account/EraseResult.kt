package app.account

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.EraseObjectResponse

/** One finished erase: the backend's answer, the edited image, and the object types it erased. */
data class EraseResult(
    val response: EraseObjectResponse,
    val preview: Bitmap?,
    val objects: ArrayList<String>,
)
