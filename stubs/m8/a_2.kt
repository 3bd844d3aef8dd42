package m8

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Stands in for FirebaseAnalytics as R8 named it: a() is the instance, whose a.zzy(name, params)
 * logs an event (FirebaseAnalytics.logEvent).
 */
class a_2 private constructor() {
    @JvmField
    val a = Measurement()

    class Measurement {
        fun zzy(name: String, params: Bundle) {
            Firebase.analytics.logEvent(name, params)
        }
    }

    companion object {
        private val instance = a_2()

        @JvmStatic
        fun a(): a_2 = instance
    }
}
