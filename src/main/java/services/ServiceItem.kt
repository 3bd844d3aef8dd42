package services

/**
 * One of the app's services (tools) as the menus show it: [key] names the service, [iconRes] and
 * [titleRes] are its icon and name, [lottieIcon] the address of its animated icon, if any.
 * The rest is what the services config gives: [descRes] its description, where it is listed
 * ([section], [category]), its badge [tag], the media it works on, and its flags.
 */
data class ServiceItem(
    val key: String,
    val iconRes: Int,
    val titleRes: Int,
    val lottieIcon: String? = null,
    val descRes: Int = 0,
    val showInSavedSuccessPopup: Boolean = false,
    val section: ServiceTier = ServiceTier.NONE,
    val isPortrait: Boolean = false,
    val isEditorTools: Boolean = false,
    val category: ServiceCategory = ServiceCategory.Design,
    val svgIcon: String? = null,
    val tag: ServiceTag = ServiceTag.NONE,
    val mediaType: ServiceInfo = ServiceInfo.PHOTO,
    val isToolbarEditor: Boolean = false,
) {
    /** A service in the order of the services config and its built-in list. */
    constructor(
        key: String,
        iconRes: Int,
        titleRes: Int,
        descRes: Int,
        showInSavedSuccessPopup: Boolean,
        section: ServiceTier,
        isPortrait: Boolean,
        isEditorTools: Boolean,
        category: ServiceCategory,
        svgIcon: String?,
        lottieIcon: String?,
        tag: ServiceTag,
        mediaType: ServiceInfo = ServiceInfo.PHOTO,
        isToolbarEditor: Boolean = false,
    ) : this(
        key, iconRes, titleRes, lottieIcon, descRes, showInSavedSuccessPopup, section, isPortrait,
        isEditorTools, category, svgIcon, tag, mediaType, isToolbarEditor,
    )

    /** The service's key, by which the editor names it. */
    val name: String
        get() = key

    /** The media the service works on. */
    val type: ServiceInfo
        get() = mediaType

    /** The media the service works on. */
    val kind: ServiceInfo
        get() = mediaType

    /** Whether the editor's tools tab lists the service. */
    val enabled: Boolean
        get() = isEditorTools
}
