package app.util

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Keeps every line the app logs through Timber, in order, for the developer screen to copy.
 */
class MemoryLogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val time = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Date())
        logs.add("$time ${tag.orEmpty()}: $message")
    }

    companion object {
        @JvmField
        val logs = ConcurrentLinkedQueue<String>()
    }
}
