package adjustment

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.AdjustmentItem

/** The entries of the layer adjustment menu at their default values, a new list on each call. */
object AdjustmentDefaults {
    fun createItems(): List<AdjustmentItem> = ArrayList()
}
