package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.media.session.PartFactory
import app.auth.Backend
import imaging.BitmapDecoder
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The sky job's upload and result, as SkyWizardProcessJob makes them (the job itself needs ImageUtils). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyReplaceTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend(app)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.server.stop()
    }

    private fun near(expected: Int, actual: Int) =
        Math.abs(Color.red(expected) - Color.red(actual)) < 16 &&
            Math.abs(Color.green(expected) - Color.green(actual)) < 16 &&
            Math.abs(Color.blue(expected) - Color.blue(actual)) < 16

    @Test
    fun skyIsReplacedWhereTheBackendFoundIt() {
        val sky = Color.rgb(80, 150, 230)
        val ground = Color.rgb(50, 90, 40)
        val tower = Color.rgb(90, 90, 90)
        val photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)
        Canvas(photo).apply {
            drawColor(sky)
            drawRect(0f, 20f, 48f, 32f, Paint().apply { color = ground })
            drawRect(36f, 0f, 48f, 32f, Paint().apply { color = tower })
        }
        val input = File(app.cacheDir, "be_input_image_temp.jpg")
        input.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }

        val response = backend.call { backend.api.replaceSky(PartFactory.create(input, "input_image")) }
        val result = backend.call { BitmapDecoder.decode(app, response.body()!!.outputImage!!) }!!

        assertTrue(!near(sky, result.getPixel(8, 8)) && !near(sky, result.getPixel(30, 4)))
        assertTrue(near(tower, result.getPixel(42, 8)) && near(ground, result.getPixel(8, 28)))
    }
}
