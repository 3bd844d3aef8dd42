package app.account

/** Limits the tools apply to the images they load. */
object AppConfig {
    /** The longest side, in px, of a loaded image: APP_CONFIG's highDimension, else 1920. */
    @JvmStatic
    fun maxImageSize(): Int = AppConfigProvider.getConfig().highDimension ?: 1920
}
