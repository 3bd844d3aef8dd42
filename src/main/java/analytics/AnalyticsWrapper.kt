package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The views' way to the app's [Analytics]: instance() is its Firebase Analytics tracker. */
object AnalyticsWrapper {
    @JvmStatic
    fun instance(): FirebaseAnalytics = Analytics.getInstance().tracker
}
