// Stands in for the R8-merged class J6.a_2 of Accompanist's system UI controller
// (com.google.accompanist:accompanist-systemuicontroller, AndroidSystemUiController): a() is
// setSystemBarsColor(color) with its defaults (dark icons when the colour's luminance is over
// one half), which colours the status and navigation bars of the window.
package J6

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

class a_2(private val view: View, private val window: Window?) {
    companion object {
        @JvmStatic
        fun a(controller: a_2, color: Color) {
            val window = controller.window ?: return
            val darkIcons = color.luminance() > 0.5f
            val insetsController = WindowCompat.getInsetsController(window, controller.view)
            insetsController.isAppearanceLightStatusBars = darkIcons
            insetsController.isAppearanceLightNavigationBars = darkIcons
            window.statusBarColor = color.toArgb()
            window.navigationBarColor = color.toArgb()
        }
    }
}
