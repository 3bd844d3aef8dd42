package app.holder

/** One of the app's services (tools), as the services menus pass it on. */
typealias ServiceInfo = services.ServiceItem
