package logging

import timber.log.Timber

/** Stands in for Timber's logger as R8 merged it: Default is Timber's own forest of trees. */
object AppLogger {
    @JvmField
    val Default: Timber.Forest = Timber.Forest
}
