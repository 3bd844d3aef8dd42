package adsdk

import android.util.Log

/** Stands in for an ad SDK's logger (a library internal that R8 merged into ads/webview): log writes the message to the log. */
object RNAL {
    @JvmStatic
    fun log(level: Int, category: Int, message: String, report: Boolean) {
        Log.w("RNAL", message)
    }
}
