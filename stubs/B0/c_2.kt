package B0

import androidx.compose.ui.geometry.Rect
import kotlin.math.roundToInt

/** Stands in for Compose UI's rect helpers (R8 name B0.c_2): b0 rounds a rect to int bounds. */
object c_2 {
    @JvmStatic
    fun b0(rect: Rect): Bounds =
        Bounds(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())

    /** Int bounds: a left, b top, c right, d bottom. */
    class Bounds(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
}
