package app.account

import android.graphics.Bitmap
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * The scanned [objects] on this bitmap: each box is clipped to the bitmap's bounds, boxes left
 * empty are dropped, and the [suggested] ids come first.
 */
fun Bitmap.toScanObjects(objects: List<DetectObjectModel>?, suggested: Set<String>): List<DetectObjectModel> =
    objects.orEmpty().mapNotNull { model ->
        if (model.box.size < 4) return@mapNotNull null
        val left = model.box[0].coerceIn(0f, width.toFloat())
        val top = model.box[1].coerceIn(0f, height.toFloat())
        val right = model.box[2].coerceIn(0f, width.toFloat())
        val bottom = model.box[3].coerceIn(0f, height.toFloat())
        if (right <= left || bottom <= top) null else model.copy(box = listOf(left, top, right, bottom))
    }.sortedByDescending { it.requiredMaskId in suggested }
