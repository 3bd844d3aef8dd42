package V0

import android.graphics.RectF
import android.text.Layout

/** Stands in for Compose text's inclusion-strategy adapter (R8 name V0.a_2): the platform strategy that asks the given one. */
class a_2(private val strategy: A.J_2) : Layout.TextInclusionStrategy {
    override fun isSegmentInside(segmentBounds: RectF, area: RectF): Boolean = strategy.a(segmentBounds, area)
}
