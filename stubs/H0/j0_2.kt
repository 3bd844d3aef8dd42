package H0

import J0.k0_2
import androidx.compose.ui.geometry.Rect

/**
 * Stands in for Compose UI's layout-coordinates helpers (R8 name H0.j0_2): f gives a coordinator's
 * bounds in the window, which this stand-in coordinator does not track (an empty rect).
 */
object j0_2 {
    @JvmStatic
    fun f(coordinator: k0_2): Rect = Rect.Zero
}
