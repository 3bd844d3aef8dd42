package app.account

import android.content.Context
import android.os.SystemClock
import coil.Coil
import coil.request.ImageRequest
import timber.log.Timber

/**
 * Warms Coil's caches with remote images the next screens show ([preload]); [start] and
 * [finish] time a warm-up and log how long it took.
 */
class Analytics(val context: Context) {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun finish() {
        Timber.d("warm-up took %d ms", SystemClock.elapsedRealtime() - startedAt)
    }

    /** Fetches [url] into the memory and disk caches, with no view to show it in. */
    fun preload(url: String) {
        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).build())
    }
}
