package resource

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

object TextResource {
    /** Colours [activity]'s status bar with [colorRes], with dark icons when [lightBar]. */
    fun setStatusBarColor(activity: Activity, colorRes: Int, lightBar: Boolean) {
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
