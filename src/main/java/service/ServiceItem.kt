package service

/** One of the app's services (tools). */
typealias ServiceItem = services.ServiceItem
