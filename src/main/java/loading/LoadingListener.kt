package loading

/** Shows or replaces the loading dialog of a screen. */
interface LoadingListener {
    fun updateLoadingDialog(withTitle: String, canDismiss: Boolean)
}
