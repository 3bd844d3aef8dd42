package layout

import androidx.compose.ui.Modifier

/**
 * Stands in for a Compose layout modifier element built with two flag values (a library internal
 * that R8 merged into the project); it adds a plain element to a modifier chain.
 */
class FlaggedElement(val flags: Int, val mask: Int) : Modifier.Element
