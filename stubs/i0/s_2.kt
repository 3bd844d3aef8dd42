package i0

/**
 * Stands in for Compose's snapshot as R8 named it, for reads without observation: c is the
 * thread's current snapshot, e its read observer, d makes it current without the observer
 * (returning the one it replaced) and f puts the previous one back.
 */
class s_2(@JvmField val readObserver: ((Any) -> Unit)?) {
    fun e(): ((Any) -> Unit)? = readObserver

    companion object {
        private val current = ThreadLocal<s_2?>()

        @JvmStatic
        fun c(): s_2? = current.get()

        @JvmStatic
        fun d(snapshot: s_2?): s_2? {
            val previous = current.get()
            if (snapshot != null) current.set(s_2(null))
            return previous
        }

        @JvmStatic
        fun f(snapshot: s_2?, previous: s_2?, readObserver: ((Any) -> Unit)?) {
            if (snapshot != null) current.set(previous)
        }
    }
}
