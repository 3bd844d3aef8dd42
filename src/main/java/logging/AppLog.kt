package logging

import timber.log.Timber

/** The app's log, written through Timber. */
object AppLog {
    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)

    /** The log itself, as callers that name a logger read it. */
    @JvmStatic
    val logger: AppLog
        get() = this

    /** A debug line. */
    @JvmStatic
    fun d(message: String) = Timber.d(message)

    /** Tags the next line with [tag]. */
    @JvmStatic
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    /** The log, as callers that name its instance read it. */
    @JvmStatic
    val instance: AppLog
        get() = this

    fun logError(error: Throwable) = Timber.e(error)

    /** An error with a message. */
    @JvmStatic
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
