package tracking

import analytics.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

/** The tracker that the app's screens log their events to. */
object AnalyticsProvider {
    @JvmStatic
    fun get(): FirebaseAnalytics = Analytics.getInstance().tracker
}
