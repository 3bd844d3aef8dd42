package rb

/** Stands in for RxJava's CompositeException (R8 name rb.b_2): the first error with the second one attached. */
class b_2(first: Throwable, second: Throwable) : RuntimeException(first) {
    init {
        addSuppressed(second)
    }
}
