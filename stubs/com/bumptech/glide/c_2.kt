package com.bumptech.glide

/** Stands in for Kotlin's coerceIn as R8 merged it into com.bumptech.glide.c_2: q for Int, p for Float. */
object c_2 {
    @JvmStatic
    fun q(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun p(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)

    /** Compose's Size(width, height) as R8 merged it here: both floats packed in a Long, width high. */
    @JvmStatic
    fun c(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

    /** Kotlin's minOf for floats, as R8 merged it here. */
    @JvmStatic
    fun m(a: Float, b: Float): Float = minOf(a, b)

    /** Room's CursorUtil.getColumnIndexOrThrow, as R8 merged it here. */
    @JvmStatic
    fun B(cursor: android.database.Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
