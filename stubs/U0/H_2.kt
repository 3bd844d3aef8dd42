package U0

/** Stands in for Compose's interpolation helpers as R8 merged them: c the linear interpolation between two values. */
object H_2 {
    @JvmStatic
    fun c(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
