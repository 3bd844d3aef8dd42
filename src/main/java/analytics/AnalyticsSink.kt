package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Where the app's analytics events go: the Firebase Analytics tracker. */
class AnalyticsSink(
    val tracker: FirebaseAnalytics,
)
