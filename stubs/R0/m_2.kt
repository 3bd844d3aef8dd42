package R0

/**
 * Stands in for Compose UI's SemanticsNode (R8 name R0.m_2): d its configuration, g() its children,
 * c() its coordinator (none for this stand-in).
 */
class m_2 {
    @JvmField
    val d: Config = Config()

    fun g(a: Boolean, b: Boolean, c: Boolean): a0.e_2<m_2> = a0.e_2(arrayOfNulls(16))

    fun c(): J0.k0_2? = null

    /** The configuration: a holds the semantics properties. */
    class Config {
        @JvmField
        val a: Properties = Properties()
    }

    /** Semantics values by key: c tells whether a key is set, g reads it. */
    class Properties {
        private val values = HashMap<Any, Any?>()

        fun c(key: Any): Boolean = values.containsKey(key)

        fun g(key: Any): Any? = values[key]
    }
}
