package F2

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface

/**
 * Stands in for Media3's AsynchronousMediaCodecAdapter (R8 name F2.d_2): a codec whose callbacks
 * run on one thread and whose input is queued by an F2.g_2 on another. a configures and starts it;
 * release shuts it down and frees the codec.
 */
class d_2(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread,
    @JvmField val enqueuer: g_2,
    @JvmField val loudnessController: Z8.e_2?,
) {
    fun release() {
        try {
            enqueuer.shutdown()
            callbackThread.quitSafely()
        } finally {
            codec.release()
        }
    }

    companion object {
        @JvmStatic
        fun a(adapter: d_2, format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            if (!adapter.callbackThread.isAlive) adapter.callbackThread.start()
            adapter.codec.configure(format, surface, crypto, flags)
            adapter.enqueuer.start()
            adapter.codec.start()
        }
    }
}
