package A2

/**
 * Stands in for the runnable R8 merged under A2.b0_2 that hands a call's outcome to its callback on
 * the callback executor: kind 5 passes the response (value) to h, kind 6 the failure (value) to e.
 * owner is the callback wrapper; the call the callback is told about is its secondary.
 */
class b0_2(
    @JvmField val owner: app.remove.util.MultiModeDispatcher,
    @JvmField val callback: Fd.g_2,
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val call = owner.secondary as Fd.d_2
        when (kind) {
            5 -> callback.h(call, value as Fd.V_2)
            else -> callback.e(call, value as Throwable)
        }
    }
}
