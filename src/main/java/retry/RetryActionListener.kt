package retry

/** The two buttons of a retry prompt. */
interface RetryActionListener {
    fun onRetry()

    fun onCancel()
}
