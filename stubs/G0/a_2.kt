package G0

/** Stands in for Compose UI's precondition helpers (R8 name G0.a_2): both throw an IllegalStateException with the message. */
object a_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
