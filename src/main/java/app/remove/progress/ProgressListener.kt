package app.remove.progress

/**
 * Hears a long task's progress, under the names R8 gave its methods: e a progress value, m a
 * state change, i, o and r the task's start, pause and end, onCancel the user's cancel.
 */
interface ProgressListener {
    fun e(v: Int)

    fun m(state: Int)

    fun i()

    fun o()

    fun r()

    fun onCancel()
}
