package x

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Stand in for Compose animation/transition internals as R8 merged them (package x): an owner
// that tracks the entries on screen, and a state with its running items.

/** A set of entries: b adds one, c removes one. */
class Entries {
    private val items = ArrayList<Any?>()

    fun b(entry: Any?) {
        items.add(entry)
    }

    fun c(entry: Any?) {
        items.remove(entry)
    }

    fun contains(entry: Any?): Boolean = entry in items
}

/** An owner (x.I_2): a its entries on screen, b the state that says some entry was shown. */
class I_2(@JvmField val b: Any?) {
    @JvmField
    val a = Entries()
}

/** One entry of an x.I_2. */
class F_2(@JvmField val a: Any?)

/** A state (x.j0_2): i its running items (x.g0_2 and x.d0_2). */
class j0_2 {
    @JvmField
    val i: MutableList<Any?> = ArrayList()

    /** Runs the state's work until it is done (the merged suspend lambda x.h0_2 calls it). */
    suspend fun run() {
        i.clear()
    }
}

/** A running item of an x.j0_2. */
class g0_2(@JvmField val a: Any?)

/** Another running item of an x.j0_2. */
class d0_2(@JvmField val a: Any?)

/** Stands in for the merged suspend lambda x.h0_2: runs [state]'s work. */
fun h0_2(state: j0_2, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    state.run()
}

/** Stands in for the empty effect result x.i0_2. */
class i0_2
