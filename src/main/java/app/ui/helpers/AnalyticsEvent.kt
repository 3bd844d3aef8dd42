package app.ui.helpers

import androidx.core.os.bundleOf
import app.core.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics

/** An analytics event: its name and parameters, logged by send. */
class AnalyticsEvent(val name: String, val params: List<Pair<String, Any?>> = emptyList()) {
    fun send() {
        FirebaseAnalytics.getInstance(AppContextProvider.getContext()).logEvent(name, bundleOf(*params.toTypedArray()))
    }
}
