package geometry

import android.graphics.Rect

/** Boxes as the backend sends them. */
object BoxUtils {
    /** A box given as [left, top, right, bottom] in pixels. */
    fun toRect(box: List<Int>): Rect = Rect(box[0], box[1], box[2], box[3])
}
