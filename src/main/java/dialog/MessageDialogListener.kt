package dialog

/**
 * Answers a [MessageDialog]: onClose for its close button, onCancel for its cancel button.
 */
interface MessageDialogListener {
    fun onClose()

    fun onCancel()
}
