package premium

/** How the premium screen is shown; the screen_mode extra is an index into the entries. */
enum class ScreenMode { POPUP, LIMITED_DEAL, NORMAL }
