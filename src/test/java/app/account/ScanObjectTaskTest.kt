/*
 * Tests wire and text scanning through EraseRepository against the local backend, using 160x120
 * PNG photos drawn on the spot. ScanObjectTask scans a preview for wires and returns a session id,
 * which a later text scan by session reuses. With no session, the wire scan reads the image
 * written to ImageUtils.tempImageFile.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.maskAlpha
import ixvelio.app.remove.writePng
import ixvelio.app.remove.network.model.CustomResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import platform.NetworkMonitor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanObjectTaskTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)
    private val repository = EraseRepository(app, backend.api, NetworkMonitor(app))

    @After
    fun tearDown() = backend.stop()

    /** A white 160x120 photo, with a wire across row 100 and a small ring (a glyph) when [wire]. */
    private fun photo(file: File, wire: Boolean): File {
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        // Stroked with a 2 px width, so the ring and the wire are thin outlines, not filled
        // shapes.
        val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 2f }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(40f, 40f, 8f, paint)
            if (wire) drawLine(0f, 100f, 160f, 100f, paint)
        }
        return writePng(file, bitmap)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun taskScansThePreviewForWiresThenItsSessionForText() {
        // Cast to a receiver lambda so coroutineScope can run it inside backend.call.
        val task = ScanObjectTask(photo(File(app.cacheDir, "preview.png"), true), repository, null) as suspend CoroutineScope.() -> Any?
        val wires = (backend.call { coroutineScope(task) } as CustomResult.Success<*>).data as ScanResult
        // Point (80, 100) lies on the wire, and (40, 32) lies on the ring's top edge (centre y 40
        // minus radius 8). The wire mask is therefore 255 on the wire and 0 on the ring.
        assertEquals(listOf(true, 255, 0), listOf(wires.isEnabled, maskAlpha(wires.mask, 80, 100), maskAlpha(wires.mask, 40, 32)))

        val text = (backend.call { repository.scanTextBySessionId(wires.sessionId) } as CustomResult.Success<*>).data as ScanResult
        // The text mask for the same session is the reverse: the ring is marked and the wire is
        // not.
        assertEquals(listOf(true, 0, 255), listOf(text.isEnabled, maskAlpha(text.mask, 80, 100), maskAlpha(text.mask, 40, 32)))
    }

    @Test
    fun noSessionScansTheStoredImageAndFindsNoWire() {
        // Writes a wire-free photo to the file that the no-session scan reads.
        photo(ImageUtils.tempImageFile(), false)
        val wires = (backend.call { repository.scanWiresBySessionId(null) } as CustomResult.Success<*>).data as ScanResult
        assertEquals(false, wires.isEnabled)
    }
}
