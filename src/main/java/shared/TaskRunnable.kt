package shared

import events.EndCallback

/**
 * The end action of a show slide: tells [callback], if any, that the view is shown. Its callers
 * pass kind 16, the only kind written.
 */
class TaskRunnable(private val callback: EndCallback?, private val kind: Int) : Runnable {
    override fun run() {
        callback?.onEnd()
    }
}
