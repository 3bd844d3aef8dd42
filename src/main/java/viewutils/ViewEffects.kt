package viewutils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hides the status bar over this view's screen, so the view draws full screen. */
fun View.enableImmersiveMode() {
    @Suppress("DEPRECATION")
    ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.statusBars())
}

/** Clips this view to a rectangle with corners of [radiusDp]. */
fun View.setCornerRadius(radiusDp: Float) {
    val radius = radiusDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
