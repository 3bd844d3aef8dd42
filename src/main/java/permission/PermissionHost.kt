package permission

/** The media permission of a screen, as DispatchingAction's settings branch names it. */
typealias PermissionHost = PermissionHandler
