package R0

/** Stands in for Compose UI's SemanticsActions keys (R8 name R0.i_2) that callers read. */
object i_2 {
    @JvmField
    val e: Any = Any()
}
