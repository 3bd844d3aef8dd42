package ixvelio.app.remove.screen.editor.adjustment

/** Told of the adjust menu's picks: a row tapped, and a value set on a row. */
interface AdjustMenuListener {
    fun onAdjustItemClick(adjustItem: AdjustItem)

    fun applyAdjustment(item: AdjustItem)

    /** Told of the whole list after a slider moved one item's value; each item is applied. */
    fun onItemsChanged(items: List<AdjustItem>) {
        items.forEach { applyAdjustment(it) }
    }
}
