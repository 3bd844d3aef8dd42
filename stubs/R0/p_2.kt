package R0

/** Stands in for Compose UI's SemanticsProperties keys (R8 name R0.p_2) that callers read. */
object p_2 {
    @JvmField
    val i: Any = Any()

    @JvmField
    val t: Any = Any()
}
