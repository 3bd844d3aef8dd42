package listeners

/**
 * A pending tab-scroll step of the filter menu. Instances of one kind are equal, so removing a
 * new one from a view's queue removes the one posted before.
 */
data class CancelRunnable(val kind: Int) : Runnable {
    override fun run() {
    }
}
