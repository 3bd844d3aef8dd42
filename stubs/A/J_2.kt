package A

import android.graphics.RectF

/** Stands in for Compose text's inclusion strategy (R8 name A.J_2): whether a text segment counts as inside an area. */
fun interface J_2 {
    fun a(segment: RectF, area: RectF): Boolean
}
