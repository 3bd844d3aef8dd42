package E3

/** Stands in for the builder of E3.T that R8 merged under E3.U: a is the target, b to e the values set on it. */
class U {
    @JvmField
    val a: T = T()

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null
}
