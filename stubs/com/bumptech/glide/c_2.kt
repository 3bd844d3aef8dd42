package com.bumptech.glide

/** Stands in for Kotlin's coerceIn as R8 merged it into com.bumptech.glide.c_2: q for Int, p for Float. */
object c_2 {
    @JvmStatic
    fun q(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun p(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)
}
