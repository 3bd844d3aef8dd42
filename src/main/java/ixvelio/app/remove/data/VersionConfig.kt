package ixvelio.app.remove.data

/** The VERSION_CONFIG config: a forced or offered update, its texts and store url. */
data class VersionConfig(
    val isForceUpdate: Boolean? = null,
    val isNewUpdate: Boolean? = null,
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
)
