package V8

import dagger.internal.DoubleCheck

/** Dagger's DoubleCheck as R8 named it: a wraps a provider so it makes its value once. */
object a_2 {
    @JvmStatic
    fun a(provider: javax.inject.Provider<Any?>): Kb.a_2 = DoubleCheck.provider(provider)
}
