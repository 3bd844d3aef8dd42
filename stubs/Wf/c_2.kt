package Wf

import timber.log.Timber

/** Stands in for Timber's Forest as R8 named it: a is the logger, f logs an error. */
class c_2 private constructor() {
    fun f(t: Throwable) {
        Timber.e(t)
    }

    companion object {
        @JvmField
        val a = c_2()
    }
}
