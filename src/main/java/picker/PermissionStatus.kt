package picker

/** Media access of the picker: full, limited to the photos the user chose, or denied. */
sealed interface PermissionStatus

data object Granted : PermissionStatus

data object LimitedAccess : PermissionStatus

data object PermissionDenied : PermissionStatus
