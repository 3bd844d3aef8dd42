package framing

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import okio.AsyncTimeout

/**
 * Stands in for okhttp's HTTP/2 stream (an okhttp internal that R8 merged into framing/): the
 * state its framed source reads and waits on. A read timeout resets the stream with CANCEL (8).
 */
class FramedStream(val id: Int, val connection: FramedConnection) {
    val readTimeout = StreamTimeout()
    var errorCode = 0
    var errorException: IOException? = null
    var readBytesTotal = 0L
    var readBytesAcknowledged = 0L

    /** Waits under the stream's lock until data, an error or a close is signalled. */
    @Throws(InterruptedIOException::class)
    fun waitForIo() {
        try {
            (this as Object).wait()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException()
        }
    }

    /** No sink is written here, so a closed source leaves nothing else of the stream to cancel. */
    fun cancelStreamIfNecessary() {
    }

    inner class StreamTimeout : AsyncTimeout() {
        override fun timedOut() {
            synchronized(this@FramedStream) {
                errorCode = 8
                (this@FramedStream as Object).notifyAll()
            }
        }

        @Throws(IOException::class)
        fun exitAndThrowIfTimedOut() {
            if (exit()) throw SocketTimeoutException("timeout")
        }
    }
}
