package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.network.model.LUTItem
import services.ServiceItem

/** The editor's handler of its menu's actions. */
interface PreviewToolbarListener {
    /** A LUT filter picked from the menu for the photo; null clears the filter. */
    fun applyFilter(item: LUTItem?)

    /** A service picked from the menu, to be opened on the photo in the editor. */
    fun onServicePreview(service: ServiceItem)
}
