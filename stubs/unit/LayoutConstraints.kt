package unit

/** Compose UI's Constraints, under the name R8 left (unit.LayoutConstraints). */
typealias LayoutConstraints = androidx.compose.ui.unit.Constraints
