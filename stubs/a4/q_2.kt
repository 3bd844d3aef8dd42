package a4

/** Stands in for a cancellable task as R8 named it. */
interface q_2 {
    fun cancel()
}
