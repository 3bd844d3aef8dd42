package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The Firebase Analytics that the app's screens log their events to. */
object MyFirebaseAnalytics {
    @JvmStatic
    fun get(): FirebaseAnalytics = analytics.Analytics.getInstance().tracker
}
