package measure

/** Compose UI's MeasureScope, under the name R8 left (measure.MeasuringScope). */
typealias MeasuringScope = androidx.compose.ui.layout.MeasureScope
