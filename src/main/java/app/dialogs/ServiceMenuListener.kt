package app.dialogs

import services.ServiceItem

/** Told of the service picked in a services menu, whose title it gives. */
interface ServiceMenuListener {
    fun onServicePreview(service: ServiceItem)

    fun getLabel(): String
}
