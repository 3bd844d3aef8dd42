package app.time

import android.os.SystemClock

/**
 * The app's clock for subscription expiry: the wall time read at the last [TimeSource.refresh],
 * carried forward by the elapsed time since, so a later change of the device clock does not
 * move it. Null before the first refresh.
 */
class TimeStore(val source: TimeSource = TimeSource()) {
    fun getTime(): Long? {
        val syncedAt = source.syncedAtElapsed ?: return null
        return source.syncedTime + (SystemClock.elapsedRealtime() - syncedAt)
    }
}

/** The reference point of [TimeStore]. */
class TimeSource {
    var syncedTime: Long = 0L
        private set
    var syncedAtElapsed: Long? = null
        private set

    fun refresh() {
        syncedTime = System.currentTimeMillis()
        syncedAtElapsed = SystemClock.elapsedRealtime()
    }
}
