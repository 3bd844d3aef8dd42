package analytics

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
}
