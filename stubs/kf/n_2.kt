package kf

/** Stands in for an item callback as R8 merged it (kf.n_2): invoke takes one item of a list. */
fun interface n_2 {
    fun invoke(item: Any?): Any?
}
