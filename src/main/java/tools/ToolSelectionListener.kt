package tools

/** Told which tool group of the manual tools was picked: 0 brush, 1 lasso, 2 the size slider. */
interface ToolSelectionListener {
    fun updateToolVisibility(i: Int)
}
