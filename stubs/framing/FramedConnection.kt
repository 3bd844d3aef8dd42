package framing

/**
 * Stands in for okhttp's HTTP/2 connection (an okhttp internal that R8 merged into framing/): its
 * settings and its read flow-control window. No frame writer is here, so the window updates due
 * are only counted per stream.
 */
class FramedConnection(val settings: FramedSettings) {
    var unacknowledgedBytesRead = 0L
    val windowUpdatesDue = HashMap<Int, Long>()

    @Synchronized
    fun writeWindowUpdateLater(streamId: Int, unacknowledgedBytesRead: Long) {
        windowUpdatesDue[streamId] = unacknowledgedBytesRead
    }

    @Synchronized
    fun updateConnectionFlowControl(read: Long) {
        unacknowledgedBytesRead += read
    }
}

/** Stands in for okhttp's HTTP/2 settings: the initial window size, 65535 unless the peer set one. */
class FramedSettings(private val initialWindowSize: Int = 65535) {
    fun initialWindowSize(): Int = initialWindowSize
}

/** Stands in for okhttp's stream reset exception, built from the stream's error code. */
class CheckErrorCodeNotNull(val errorCode: Int) : java.io.IOException("stream was reset: $errorCode")
