package tabs

/**
 * Told when a tab is picked: shouldInterceptSelection may block the pick (true: it was handled and
 * the selection does not change), otherwise onTabSelected follows with the tab's position.
 */
fun interface TabSelectionListener {
    fun onTabSelected(position: Int)

    fun shouldInterceptSelection(position: Int): Boolean = false
}
