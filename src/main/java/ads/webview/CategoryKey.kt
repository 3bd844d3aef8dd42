package ads.webview

/** The key of a category of views, by its number. */
data class CategoryKey(val value: Int)
