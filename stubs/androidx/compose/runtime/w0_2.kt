package androidx.compose.runtime

/** Stands in for Compose's Recomposer.State as R8 named it (q0_2). */
enum class q0_2 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}

/**
 * Stands in for Compose's Recomposer as R8 named it (w0_2): b its lock, d the cause it shut down
 * with, t its state, whose l(expect, value) sets the value.
 */
class w0_2 {
    @JvmField
    val b = Any()

    @JvmField
    var d: Throwable? = null

    @JvmField
    val t = StateCell()

    class StateCell {
        var value: q0_2 = q0_2.Inactive
            private set

        /** Sets [value]; [expect] null means whatever the state was. */
        fun l(expect: q0_2?, value: q0_2): Boolean {
            if (expect != null && expect != this.value) return false
            this.value = value
            return true
        }
    }
}
