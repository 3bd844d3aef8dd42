/*
 * Delivers a stream's buffered incoming bytes to a reader, blocking until there is data, end of
 * input, an error or a close. It hands flow-control credit back to the connection as bytes are
 * read or discarded. read and close both lock the stream object, so the buffer, the closed flag
 * and the acknowledgement counters change only under that lock.
 */
package framing

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

/** A source that delivers the incoming data of a [FramedStream] to the application.  */
internal class FramedSource(
    /** The stream whose incoming data this source delivers.  */
    val stream: FramedStream,
    val streamId: Long,
    /**
     * True if no more incoming data is expected. A pending stream error is then not reported.
     */
    var inFinished: Boolean,
) : Source {
    val receiveBuffer = Buffer()

    /** Buffer of data for the application to read.  */
    val readBuffer = Buffer()

    /** True once [close] has been called.  */
    var closed = false

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        var errorExceptionToThrow: IOException?
        while (true) {
            // The finally block exits the read timeout on every pass, whether the pass returns,
            // throws or waits.
            synchronized(this.stream) {
                this.stream.readTimeout.enter()
                try {
                    val errorCode: Int
                    synchronized(this.stream) {
                        errorCode = this.stream.errorCode
                    }
                    // An error is reported only while more input was still expected, so a stream
                    // already marked finished reads to its end normally.
                    errorExceptionToThrow =
                        if (errorCode != 0 && !inFinished)
                            this.stream.errorException ?: CheckErrorCodeNotNull(
                                synchronized(this.stream) {
                                    this.stream.errorCode
                                })
                        else
                            null

                    if (closed) {
                        throw IOException("stream closed")
                    }

                    // Buffered bytes are returned before any pending error is thrown, but only
                    // after the closed check.
                    if (this.readBuffer.size > 0) {
                        val readFlowBytes = this.readBuffer.read(sink, minOf(byteCount, this.readBuffer.size))
                        this.stream.readBytesTotal += readFlowBytes
                        val unreadFlowBytes = this.stream.readBytesTotal - this.stream.readBytesAcknowledged
                        // Credit is returned in batches. With an initial window of 65536, nothing
                        // is sent until at least 32768 bytes are unacknowledged. At 40000, an
                        // update of 40000 is sent and the acknowledged count catches up to the
                        // total.
                        if (errorExceptionToThrow == null &&
                            unreadFlowBytes >= this.stream.connection.settings.initialWindowSize() / 2
                        ) {
                            this.stream.connection.writeWindowUpdateLater(this.stream.id, unreadFlowBytes)
                            this.stream.readBytesAcknowledged = this.stream.readBytesTotal
                        }
                        return readFlowBytes
                    }

                    if (!inFinished && errorExceptionToThrow == null) {
                        // Wait for more data, then try to read again.
                        this.stream.waitForIo()
                    } else {
                        errorExceptionToThrow?.let { throw it }
                        // Returning -1 signals end of input to the okio caller.
                        return -1L
                    }
                } finally {
                    this.stream.readTimeout.exitAndThrowIfTimedOut()
                }
            }
        }
    }

    override fun timeout(): Timeout {
        return stream.readTimeout
    }

    @Throws(IOException::class)
    override fun close() {
        var bytesDiscarded: Long
        // notifyAll wakes any thread waiting on the stream's monitor.
        synchronized(stream) {
            closed = true
            bytesDiscarded = readBuffer.size
            readBuffer.clear()
            (stream as Object).notifyAll()
        }
        // The discarded bytes were never read, so their flow-control credit is returned here,
        // outside the lock.
        if (bytesDiscarded > 0) {
            incrementFlowControlWindow(bytesDiscarded)
        }
        stream.cancelStreamIfNecessary()
    }

    private fun incrementFlowControlWindow(bytesDiscarded: Long) {
        stream.connection.updateConnectionFlowControl(bytesDiscarded)
    }

}
