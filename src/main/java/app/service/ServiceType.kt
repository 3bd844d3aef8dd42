package app.service

/** The kind of media a service works on. */
typealias ServiceType = services.ServiceInfo
