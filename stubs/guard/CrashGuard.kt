package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Stands in for the Facebook SDK's crash shield as R8 merged it: whether an object is flagged as crashing, and handing a failure to the SDK. */
object CrashGuard {
    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handle(target: Any, throwable: Throwable) = CrashShieldHandler.handleThrowable(throwable, target)
}
