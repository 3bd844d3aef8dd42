package F2

import android.media.MediaCodec
import android.os.HandlerThread

/** Stands in for Media3's buffer enqueuer (R8 name F2.g_2) that queues input buffers of a codec on its own thread. */
class g_2(@JvmField val a: MediaCodec, @JvmField val b: HandlerThread) {
    fun start() {
        if (!b.isAlive) b.start()
    }

    fun shutdown() {
        b.quitSafely()
    }
}
