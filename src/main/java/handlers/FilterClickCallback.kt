package handlers

import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.filter.lut.LutFilterMenuView

/** A tap on a filter of the filter menu, handed on to the menu's callbacks. */
class FilterClickCallback(val menu: LutFilterMenuView, val kind: Int) : (LUTItem, Int) -> Unit {
    override fun invoke(item: LUTItem, position: Int) {
        menu.callbacks?.onItemSelected(item)
    }
}
