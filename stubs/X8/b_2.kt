package X8

import javax.inject.Provider

/**
 * Stands in for a generated Dagger factory as R8 named it: it serves the value of one of its
 * three providers, picked by index (0 the first, 1 the second, any other the third).
 */
class b_2(
    private val first: Provider<Any?>,
    private val second: Provider<Any?>,
    private val third: Provider<Any?>,
    private val index: Int,
) : Provider<Any?> {
    override fun get(): Any? = when (index) {
        0 -> first.get()
        1 -> second.get()
        else -> third.get()
    }
}
