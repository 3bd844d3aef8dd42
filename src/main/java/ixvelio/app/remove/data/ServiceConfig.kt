package ixvelio.app.remove.data

/**
 * One service as the SERVICES_CONFIG_V2 config lists it: [id] is the service key, [isEnabled]
 * whether it is offered; the text fields name a [services] enum entry by its name.
 */
data class ServiceConfig(
    val id: String = "",
    val isEnabled: Boolean = false,
    val tag: String? = null,
    val section: String? = null,
    val showInSavedSuccessPopup: Boolean? = null,
    val lottieIcon: String? = null,
    val svgIcon: String? = null,
    val isPortrait: Boolean? = null,
    val mediaType: String? = null,
    val isAiTool: Boolean? = null,
    val isEditorTools: Boolean? = null,
    val category: String? = null,
)
