package items

/**
 * A text offered in a list; [text] is what a pick hands on.
 */
data class TextItem(val text: String)
