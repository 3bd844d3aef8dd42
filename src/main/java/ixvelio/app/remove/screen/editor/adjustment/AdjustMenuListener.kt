package ixvelio.app.remove.screen.editor.adjustment

/** Told of the adjust menu's picks: a row tapped, and a value set on a row. */
interface AdjustMenuListener {
    fun onAdjustItemClick(adjustItem: AdjustItem)

    fun applyAdjustment(item: AdjustItem)
}
