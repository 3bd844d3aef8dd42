package androidx.compose.runtime

import java.util.concurrent.atomic.AtomicInteger

/**
 * Stands in for a Compose composition context's awaiters as R8 merged them (e_2): b the lock,
 * d the pending awaiters (androidx.compose.runtime.d_2), f how many are pending.
 */
class e_2 {
    @JvmField
    val b = Any()

    @JvmField
    val d: MutableList<Any?> = ArrayList()

    @JvmField
    val f = AtomicInteger(0)
}

/** Stands in for one awaiter of a composition context (R8 name androidx.compose.runtime.d_2). */
class d_2(@JvmField val a: Any?)
