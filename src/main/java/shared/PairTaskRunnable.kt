package shared

import android.view.View
import app.remove.progress.ViewPositionAnimator
import events.EndCallback

/**
 * The end action of a hide slide: the slid-out view goes GONE, then [callback], if any, is told.
 * Its callers pass kind 16, the only kind written.
 */
class PairTaskRunnable(
    private val kind: Int,
    private val animator: ViewPositionAnimator,
    private val callback: EndCallback?,
) : Runnable {
    override fun run() {
        animator.view.visibility = View.GONE
        callback?.onEnd()
    }
}
