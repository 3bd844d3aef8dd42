package ui

/** Stands in for Compose's Modifier type as R8 merged it. */
typealias UiModifier = androidx.compose.ui.Modifier
