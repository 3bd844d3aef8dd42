package unit

/** Compose UI's Density, under the name R8 left (unit.ScreenDensity). */
typealias ScreenDensity = androidx.compose.ui.unit.Density
