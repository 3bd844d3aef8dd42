package O

/** Stands in for the event bus (R8 name O.q_2) that retry and cancel events go through: C sends one. */
abstract class q_2 {
    abstract fun C(value: Any?): Any?

    /** The view that shows the text field (read for its context by ProvidersLambda kind 0). */
    @JvmField
    var b: Any? = null
}
