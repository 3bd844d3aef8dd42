package services

/**
 * One of the app's services (tools) as the menus show it: [key] names the service, [iconRes] and
 * [titleRes] are its icon and name, [lottieIcon] the address of its animated icon, if any.
 */
data class ServiceItem(
    val key: String,
    val iconRes: Int,
    val titleRes: Int,
    val lottieIcon: String? = null,
)
