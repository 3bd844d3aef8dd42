package ixvelio.app.remove.screen.editor.customview

import services.ServiceItem

/** The editor's handler of its menu's actions. */
interface PreviewToolbarListener {
    /** A service picked from the menu, to be opened on the photo in the editor. */
    fun onServicePreview(service: ServiceItem)
}
