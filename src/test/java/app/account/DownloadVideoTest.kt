/*
 * Tests Config.downloadVideo against the local backend. A file placed in VideoRoutes.directory is
 * served, and the returned path must hold the same bytes. An unknown name yields a null path.
 */
package app.account

import app.auth.Backend
import app.auth.VideoRoutes
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import kotlin.random.Random
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platform.NetworkMonitor

@RunWith(RobolectricTestRunner::class)
class DownloadVideoTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)
    private val videos = Config(app, backend.api, NetworkMonitor(app))

    @After
    fun tearDown() = backend.stop()

    @Test
    fun writesTheServedVideoByteForByte() {
        // Seeded, so the 20,000 bytes are the same on every run.
        val served = Random(7).nextBytes(20_000)
        File(VideoRoutes.directory.apply { mkdirs() }, "enhanced-1.mp4").writeBytes(served)
        // backend.call runs the download on the IO dispatcher while it drains the main looper.
        val path = backend.call { videos.downloadVideo("enhanced-1") }
        assertArrayEquals(served, File(path!!).readBytes())
    }

    @Test
    fun unknownVideoGivesNoFile() {
        assertNull(backend.call { videos.downloadVideo("no-such-video") })
    }
}
