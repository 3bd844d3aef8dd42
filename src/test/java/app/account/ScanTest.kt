/*
 * Tests the object, text and wire scans of EraseRepository and ScanObjectFetcher against the local
 * backend. Each scan runs on a 160x120 white PNG with shapes drawn on it. A scan by file returns a
 * session id, and a later scan by that session must answer the same way. An unknown session must
 * come back as an error with code 404.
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
import ixvelio.app.remove.network.model.ScanObjectModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import platform.NetworkMonitor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)
    private val repository = EraseRepository(app, backend.api, NetworkMonitor(app))

    @After
    fun tearDown() = backend.stop()

    /** A photo of the shapes drawn on a white background, saved as a PNG file. */
    private fun photo(draw: Canvas.(Paint) -> Unit): File {
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        // The white fill is drawn first, then the caller's shapes on top with a fresh Paint.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.draw(Paint())
        // Every photo goes to the same cache file, overwriting the previous one.
        return writePng(File(app.cacheDir, "photo.png"), bitmap)
    }

    /**
     * Builds a scan request by file or by session; whichever is left out stays null.
     */
    private fun model(file: File? = null, session: String? = null) =
        ScanObjectModel().apply { originalPreviewImage = file; sessionId = session }

    @Test
    fun objectScanFindsTheShapesByFileThenBySession() {
        val file = photo { paint ->
            paint.color = Color.RED
            drawRect(20f, 20f, 70f, 60f, paint)
            paint.color = Color.BLUE
            drawCircle(120f, 80f, 20f, paint)
        }
        val byFile = backend.call { ScanObjectFetcher(repository, model(file)).fetch() }.body()!!
        // Boxes are left, top, right, bottom: the circle centred at (120, 80) with radius 20 spans
        // 100 to 140 across and 60 to 100 down.
        assertEquals(listOf(listOf(20f, 20f, 70f, 60f), listOf(100f, 60f, 140f, 100f)), byFile.objects!!.map { it.box })
        assertEquals(listOf("1", "2"), byFile.suggestObjectIds)

        val bySession = backend.call { ScanObjectFetcher(repository, model(session = byFile.sessionId)).fetch() }.body()!!
        // Scanning by the returned session must give a body equal to the scan by file.
        assertEquals(byFile, bySession)
    }

    @Test
    fun textScanByFileFindsTheStrokeAndWireScanBySessionTheLine() {
        val file = photo { paint ->
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2f
            drawCircle(40f, 40f, 8f, paint)
            drawLine(0f, 100f, 160f, 100f, paint)
        }
        val text = (backend.call { repository.scanTextFromFile(file) } as CustomResult.Success).data as ScanResult
        assertTrue(text.isEnabled)
        // (40, 32) is the top of the 8 px ring around (40, 40), and (80, 100) is on the line at y
        // 100; the text mask marks only the ring.
        assertEquals(listOf(255, 0), listOf(maskAlpha(text.mask, 40, 32), maskAlpha(text.mask, 80, 100)))

        val wires = backend.call { repository.requestWireDetection(model(session = text.sessionId)) }.body()!!
        assertEquals(true, wires.havingWire)
        // The wire mask for the same session is the reverse: it marks the line and not the ring.
        assertEquals(listOf(0, 255), listOf(maskAlpha(wires.mask, 40, 32), maskAlpha(wires.mask, 80, 100)))
    }

    @Test
    fun unknownSessionMapsToItsError() {
        // Wrapped in safeApiCall, the text request for an unknown session is read as a
        // CustomResult.Error carrying 404.
        val unknown = backend.call { repository.safeApiCall { repository.requestTextDetection(model(session = "gone")) } }
        assertEquals(404, (unknown as CustomResult.Error).errorCode)
    }
}
