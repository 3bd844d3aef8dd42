package L1

/**
 * Stands in for an editor tool bar's listener as R8 named it: g the back button, n undo, w redo,
 * t revert (true when it asked the user first).
 */
interface e_2 {
    fun g()

    fun n()

    fun t(): Boolean

    fun w()
}
