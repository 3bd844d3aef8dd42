package ads.webview

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Stands in for an ad SDK's date formats (a library internal): the UTC ISO 8601 time stamp of its reports. */
object DateFormats {
    @JvmField
    val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
