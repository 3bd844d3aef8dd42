package A2

/** Stands in for the exception that R8 merged under A2.U: thrown where a `when` meets a value it has no branch for. */
open class U(@JvmField val a: Boolean, @JvmField val b: Int) : RuntimeException() {
    /** The message, when one is given with the kind (b) and the flag (a). */
    @JvmField
    var c: String? = null

    constructor(b: Int, c: String?, a: Boolean) : this(a, b) {
        this.c = c
    }

    override val message: String?
        get() = c
}
