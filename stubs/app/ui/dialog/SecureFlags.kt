package app.ui.dialog

import android.view.View
import android.view.WindowManager

/**
 * Stands in for Compose UI's internal secure-flag check: whether the window of a view is marked
 * FLAG_SECURE.
 */
object SecureFlags {
    @JvmStatic
    fun isSecure(view: View): Boolean {
        val params = view.rootView.layoutParams as? WindowManager.LayoutParams ?: return false
        return params.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
    }
}
