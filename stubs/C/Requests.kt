package C

/** Stands in for a request as R8 merged it (C.j_2). */
class j_2(@JvmField val a: Any?)

/** Stands in for a request queue as R8 merged it (C.k): b takes one request. */
class k {
    private val requests = ArrayList<j_2>()

    fun b(request: j_2) {
        requests.add(request)
    }
}
