package E3

/** Stands in for a library value object that R8 merged under E3.T: the fields its builder fills, a() the built value. */
class T {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Boolean = false

    @JvmField
    var e: Any? = null

    fun a(): T = this
}
