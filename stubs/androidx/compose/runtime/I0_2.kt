package androidx.compose.runtime

/** Stands in for Compose's MutableFloatState as R8 named it (androidx.compose.runtime.I0_2): m sets its value. */
class I0_2(initial: Float) {
    private val state = mutableFloatStateOf(initial)

    val value: Float get() = state.floatValue

    fun m(value: Float) {
        state.floatValue = value
    }

    /** The value, as R8 named its getter (getFloatValue). */
    fun l(): Float = state.floatValue
}
