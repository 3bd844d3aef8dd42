package K0

/** Stands in for Compose UI's semantics helpers (R8 name K0.l1_2): t tells whether a node is hidden, which these stand-in nodes never are. */
object l1_2 {
    @JvmStatic
    fun t(node: R0.m_2?): Boolean = false
}
