package ixvelio.app.remove.screen.editor.adjustment

/** A menu's adjust items and its selected key, as its slider handlers read and edit them. */
class AdjustController(
    private val read: () -> List<AdjustItem>,
    private val write: (List<AdjustItem>) -> Unit,
    private val selectedKey: () -> String?,
) {
    val items: List<AdjustItem>
        get() = read()

    /** The selected item, whose value can be set; null when none is selected. */
    val selectedItem: Selected?
        get() = read().firstOrNull { it.key == selectedKey() }?.let { Selected(it.key) }

    inner class Selected(val key: String) {
        val item: AdjustItem?
            get() = read().firstOrNull { it.key == key }

        fun updateValue(value: Float) = write(read().map { if (it.key == key) it.copy(value = value) else it })
    }
}

/** The selected item of a menu's [controller]. */
class AdjustListSelection(private val controller: AdjustController) {
    val selectedItem: AdjustItem?
        get() = controller.selectedItem?.item
}
