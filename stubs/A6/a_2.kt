package A6

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's CrashShieldHandler as R8 named it: b tells if an object crashed before, a records a throwable. */
object a_2 {
    @JvmStatic
    fun b(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun a(o: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, o)
    }
}
