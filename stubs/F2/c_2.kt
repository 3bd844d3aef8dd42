package F2

/** Stands in for the thread supplier (R8 name F2.c_2) of Media3's asynchronous codec adapter. */
fun interface c_2 {
    fun get(): Any
}
