package Z7

/*
 * Stand in for a library state builder as R8 named them: u_2 holds the collected entries (c gives
 * them as a map), Z_2 is the built state (d the entries, f its extras), Y_2 the extras.
 */

class u_2(private val entries: Map<Any?, Any?>) {
    fun c(): Map<Any?, Any?> = LinkedHashMap(entries)
}

class Y_2

class Z_2 {
    @JvmField
    var d: Map<Any?, Any?>? = null

    @JvmField
    var f: Y_2? = null
}
