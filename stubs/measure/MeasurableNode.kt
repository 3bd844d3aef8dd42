package measure

/** Compose UI's Measurable, under the name R8 left (measure.MeasurableNode). */
typealias MeasurableNode = androidx.compose.ui.layout.Measurable
