package ixvelio.app.remove.screen.editor.adjustment

/** Told of the adjust menu's picks: a row tapped, and a value set on a row. */
interface AdjustMenuListener {
    fun onAdjustItemClick(adjustItem: AdjustItem)

    fun applyAdjustment(item: AdjustItem)

    /**
     * Told of the whole list after a slider moved one item's value; each item is applied. Its type is the
     * assistant listener's, so one handler can serve both.
     */
    fun onItemsChanged(items: MutableList<Any>) {
        items.forEach { applyAdjustment(it as AdjustItem) }
    }
}

/** The adjust items of a menu, handed to [AdjustMenuListener.onItemsChanged]. */
fun AdjustMenuListener.onItemsChanged(items: List<AdjustItem>) = onItemsChanged(items.toMutableList<Any>())
