package app.model

/** A tool of the editor's menus. */
typealias Item = services.ServiceItem

/** The media a tool works on. */
typealias Kind = services.ServiceInfo
