package ui

import androidx.compose.ui.Modifier

/** Stands in for Compose's modifier chaining as R8 merged it: the first modifier, then the second. */
object Modifiers {
    @JvmStatic
    fun chain(first: Modifier, second: Modifier): Modifier = first.then(second)
}
