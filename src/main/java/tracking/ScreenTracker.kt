package tracking

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/** Logs the screens the user opens to analytics. */
object ScreenTracker {
    fun logScreenView() {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle())
    }
}

/** The screen events of [ScreenTracker]. */
fun ScreenTracker.events(): ScreenTracker = this
