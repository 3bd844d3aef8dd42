package ixvelio.app.remove.screen.minebex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import app.auth.IxveLioApiServer
import collage.CollageItemView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.ui.MediaRows
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineBexActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: IxveLioApiServer

    @Before
    fun setUp() {
        backend = IxveLioApiServer.start(8765)
    }

    @After
    fun tearDown() {
        MediaRows.files.clear()
        if (::backend.isInitialized) backend.stop()
        stopKoin()
    }

    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 24 }

    /** The collage as the picker opens it: a red and a blue photo in extra "uris". */
    private fun open(): MineBexActivity {
        MediaRows.install()
        val uris = arrayListOf(photo("red.png", Color.RED), photo("blue.png", Color.BLUE))
        val intent = Intent(app, MineBexActivity::class.java).putParcelableArrayListExtra("uris", uris)
        return Robolectric.buildActivity(MineBexActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The colours shown in the middle of the left and the right half of the canvas. */
    private fun shownHalves(activity: MineBexActivity): Pair<Int, Int> {
        val canvasView = activity.binding.canvasView
        val shown = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)
        canvasView.draw(Canvas(shown))
        return shown.getPixel(shown.width / 4, shown.height / 2) to shown.getPixel(shown.width * 3 / 4, shown.height / 2)
    }

    /** Two photos side by side: red on the left, blue on the right, on the canvas and in the saved image. */
    @Test
    fun cellsShowThePhotosAndSaveRendersThem() {
        val activity = open()
        val (left, right) = shownHalves(activity)
        assertTrue(near(Color.RED, left) && near(Color.BLUE, right))

        activity.binding.topAppBar.getChildAt(3).performClick()
        idle()
        val saved = MediaRows.files.values.single().inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(1080, saved.width)
        assertTrue(near(Color.RED, saved.getPixel(270, saved.height / 2)))
        assertTrue(near(Color.BLUE, saved.getPixel(810, saved.height / 2)))
    }

    /** A cell tapped, then swap, then the other cell: the two photos change places. */
    @Test
    fun swapExchangesThePhotosOfTwoCells() {
        val activity = open()
        val cells = (0 until activity.binding.canvasView.childCount).map { activity.binding.canvasView.getChildAt(it) }.filterIsInstance<CollageItemView>()
        cells[0].performClick()
        idle()
        activity.binding.subMenu.findViewById<View>(R.id.swapLayout)!!.performClick()
        cells[1].performClick()
        idle()
        val (left, right) = shownHalves(activity)
        assertTrue(near(Color.BLUE, left) && near(Color.RED, right))
    }
}
