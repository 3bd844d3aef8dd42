package picker

/** Takes the option chosen on the permission item. */
fun interface PermissionRequester {
    fun onPermissionOption(option: PermissionOption)
}
