package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.network.model.LUTItem

/** Told of the LUT filter picked in a filter menu; null is no filter. */
interface FilterMenuListener {
    fun applyFilter(item: LUTItem?)
}
