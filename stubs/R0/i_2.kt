package R0

/** Stands in for Compose UI's SemanticsActions keys (R8 name R0.i_2) that callers read. */
object i_2 {
    @JvmField
    val e: Any = Any()

    /** A sheet's actions: u dismiss, s expand, t collapse to partly expanded. */
    @JvmField
    val u: Any = androidx.compose.ui.semantics.SemanticsActions.Dismiss

    @JvmField
    val s: Any = androidx.compose.ui.semantics.SemanticsActions.Expand

    @JvmField
    val t: Any = androidx.compose.ui.semantics.SemanticsActions.Collapse
}
