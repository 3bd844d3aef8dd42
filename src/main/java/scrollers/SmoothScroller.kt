package scrollers

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list until the target item lines up with the list's start. */
class SmoothScroller(context: Context, val kind: Int) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
