package app.enhance

import android.os.SystemClock
import app.auth.RequestTimerTag

/** Times a tagged request from the start of its call to the first byte of its response body. */
class RequestTimer : RequestTimerTag {
    private var callStartedAt = 0L

    /** How long the response took to start, in ms. */
    var waitMillis = 0L
        private set

    fun onCallStart() {
        callStartedAt = SystemClock.elapsedRealtime()
    }

    fun onResponseBodyStart() {
        waitMillis = SystemClock.elapsedRealtime() - callStartedAt
    }
}
