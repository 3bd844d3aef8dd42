package ixvelio.app.remove.screen.editor.customview

import services.ServiceItem

/** Told of the service tapped in a services menu. */
interface ServiceCallback {
    fun onService(service: ServiceItem)
}
