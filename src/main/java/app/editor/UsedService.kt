package app.editor

/** The key of a service whose edit was kept (saved). */
typealias UsedService = String
