package nd

/** Stands in for a library class as R8 merged it (nd.a_2): b hands e to the target's own step c. */
abstract class a_2 {
    abstract fun c(arg: kotlin.jvm.internal.e_2): Any?

    companion object {
        @JvmStatic
        fun b(target: a_2, arg: kotlin.jvm.internal.e_2): Any? = target.c(arg)
    }
}
