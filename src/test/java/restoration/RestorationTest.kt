package restoration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import app.auth.Backend
import app.auth.IxveLioApi
import app.util.getIntPref
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.restore.RestorationActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend(app)
        loadKoinModules(module { single<IxveLioApi> { backend.api } })
    }

    @After
    fun tearDown() {
        backend.server.stop()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
    }

    private fun decode(path: String?) = File(path!!).inputStream().use(BitmapFactory::decodeStream)

    /** A faded photo: a grey 60 left half, a grey 180 right half, one white scratch pixel in the left half. */
    private fun photo(): Uri {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 20) bitmap.setPixel(x, y, if (x < 20) Color.rgb(60, 60, 60) else Color.rgb(180, 180, 180))
        bitmap.setPixel(5, 5, Color.WHITE)
        val file = File(app.cacheDir, "faded.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun screenRestoresThePhotoShowsItAndSavesIt() {
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", photo())
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.saveButton.isEnabled }
        // The scratch is gone and the halves are stretched to black and white.
        val restored = decode(activity.viewModel.uiState.value.resultPath)
        assertEquals(listOf(Color.BLACK, Color.BLACK, Color.WHITE), listOf(restored.getPixel(5, 5), restored.getPixel(2, 2), restored.getPixel(30, 10)))
        val fragment = activity.supportFragmentManager.findFragmentByTag("RestorationFragment")!!
        val shown = ((fragment.requireView() as ViewGroup).getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertEquals(Color.BLACK, shown.bitmap.getPixel(5, 5))

        activity.binding.saveLabel.performClick()
        idleUntil { getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT") == 1 }
        assertEquals(1, getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT"))
    }

    @Test
    fun unreachableBackendEndsTheRunWithSaveDisabled() {
        backend.server.stop()
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", photo())
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        idleUntil { !activity.viewModel.uiState.value.isProcessing }
        assertEquals(RestorationUiState(null, false), activity.viewModel.uiState.value)
        assertEquals(false, activity.binding.saveButton.isEnabled)
    }
}
