package x

import androidx.compose.runtime.O0_2

/*
 * Stand in for Compose animation's float animation state as R8 named it (AnimationState,
 * Float.VectorConverter, AnimationVector1D and the state's copy).
 */

/** The Float <-> AnimationVector1D converter (Float.VectorConverter). */
class p0_2 private constructor() {
    companion object {
        @JvmField
        val a = p0_2()
    }
}

/** A one-dimensional animation vector (AnimationVector1D). */
class n_2(@JvmField val a: Float)

/**
 * An animation state: b holds the current value, c the velocity, f whether it runs. The short
 * constructor takes the defaults (no velocity, no frame times, not running).
 */
class m_2(
    converter: p0_2,
    value: Float,
    @JvmField val c: n_2?,
    @JvmField val d: Long,
    @JvmField val e: Long,
    @JvmField val f: Boolean,
) {
    @JvmField
    val b = O0_2(value)

    constructor(converter: p0_2, value: Float, velocity: n_2?, mask: Int) :
        this(converter, value, velocity ?: n_2(0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
}

/** AnimationState.copy with its defaults: d gives a state at [value] that keeps the velocity and running flag. */
object d_2 {
    @JvmStatic
    fun d(state: m_2, value: Float, velocity: Float, mask: Int): m_2 =
        m_2(p0_2.a, value, state.c, state.d, state.e, state.f)
}
