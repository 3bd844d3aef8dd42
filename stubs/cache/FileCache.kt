package cache

import java.io.File
import java.io.RandomAccessFile

/**
 * Stands in for the Pangle SDK's download into a cache file (a library internal): the file and its
 * RandomAccessFile, the range being written, and the listener told of progress, errors and the end.
 */
abstract class FileCache {
    abstract val file: File

    abstract val randomAccessFile: RandomAccessFile

    abstract val listener: Listener

    val lock = Any()

    @JvmField
    var successful: Boolean = false

    @JvmField
    var startOffset: Long = 0L

    @JvmField
    var totalLength: Long = 0L

    /** fie() and rwa() tell of progress, onError of a failure, onComplete of the whole file written. */
    interface Listener {
        fun fie()

        fun rwa()

        fun onError(code: Int, message: String?)

        fun onComplete()
    }

    companion object {
        @JvmStatic
        fun notifyError(cache: FileCache, code: Int, message: String?) {
            cache.listener.onError(code, message)
        }

        @JvmStatic
        fun notifyComplete(cache: FileCache) {
            cache.listener.onComplete()
        }
    }
}
