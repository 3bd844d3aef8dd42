package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Stands in for FirebaseAnalytics as R8 named it in the remove-object tool: getInstance() is the
 * instance, whose client.zzy(name, params) logs an event (FirebaseAnalytics.logEvent).
 */
class FirebaseAnalyticsHelper private constructor() {
    @JvmField
    val client = Client()

    class Client {
        fun zzy(name: String, params: Bundle) {
            Firebase.analytics.logEvent(name, params)
        }
    }

    companion object {
        private val instance = FirebaseAnalyticsHelper()

        @JvmStatic
        fun getInstance(): FirebaseAnalyticsHelper = instance
    }
}
