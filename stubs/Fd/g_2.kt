package Fd

/** Stands in for Retrofit's Callback (R8 name Fd.g_2): h on a response, e on a failure. */
interface g_2 {
    fun e(call: d_2, t: Throwable)

    fun h(call: d_2, response: V_2)
}
