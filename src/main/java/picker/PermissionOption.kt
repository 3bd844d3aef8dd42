package picker

/** The two ways out of denied media access the permission item offers. */
enum class PermissionOption {
    REQUEST,
    OPEN_SETTINGS
}
