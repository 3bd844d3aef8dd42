package tokens

/**
 * The theme's token version, read once when AppTheme is initialised. Nothing in the app names a
 * value for it, so it is the first version, 0.
 */
object ThemeTokens {
    @JvmField
    val value: Int = 0
}
