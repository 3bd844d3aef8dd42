package util

import android.webkit.URLUtil

object UrlUtils {
    /** True for an http or https url. */
    fun isUrl(value: String): Boolean = URLUtil.isNetworkUrl(value)
}
