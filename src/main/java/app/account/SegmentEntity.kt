package app.account

import android.graphics.Bitmap

/**
 * One part of a picture the selective-edit tool adjusts on its own: the backend session it was
 * found in, its mask id and box (left, top, right, bottom), and its mask (null when the scan sent none).
 */
data class SegmentEntity(
    val sessionId: String?,
    val maskId: String,
    val box: List<Float>,
    val mask: Bitmap?,
)
