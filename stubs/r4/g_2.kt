package r4

/** Stands in for Compose's IntSize helpers (R8 name r4.g_2): z turns a packed IntSize into a packed Size. */
object g_2 {
    @JvmStatic
    fun z(size: Long): Long {
        val width = (size shr 32).toInt().toFloat()
        val height = size.toInt().toFloat()
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    /** Whether a bitmap config is the hardware one (which exists from API 26). */
    @JvmStatic
    fun q(config: android.graphics.Bitmap.Config): Boolean =
        android.os.Build.VERSION.SDK_INT >= 26 && config == android.graphics.Bitmap.Config.HARDWARE
}
