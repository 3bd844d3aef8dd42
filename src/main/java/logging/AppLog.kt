package logging

import timber.log.Timber

/** The app's log, written through Timber. */
object AppLog {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)
}
