package analytics

import app.account.ImageUtils
import app.auth.IxveLioApi
import app.core.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics: [tracker] logs events to Firebase Analytics. */
class Analytics private constructor(val tracker: FirebaseAnalytics) {
    companion object {
        private var instance: Analytics? = null

        @JvmStatic
        fun getInstance(): Analytics =
            instance ?: Analytics(FirebaseAnalytics.getInstance(AppContextProvider.getContext())).also { instance = it }
    }

    /** As the app's Koin graph builds it: the events go to [sink]'s tracker. */
    constructor(api: IxveLioApi, sink: AnalyticsSink, imageUtils: ImageUtils) : this(sink.tracker)

    /** Logs that the tool [name] was used on an image from [source] (its scheme is logged), with [params]. */
    fun logEvent(name: String, source: android.net.Uri?, params: android.os.Bundle?) {
        val bundle = android.os.Bundle(params ?: android.os.Bundle.EMPTY)
        source?.scheme?.let { bundle.putString("source", it) }
        tracker.logEvent(name, bundle)
    }
}
