package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.auth.Backend
import app.auth.IxveLioApi
import app.editor.PreviewActionHandler
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class MainEditorTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private lateinit var backend: Backend
    private lateinit var photo: Uri

    @Before
    fun setUp() {
        backend = Backend(app)
        loadKoinModules(module { single<IxveLioApi> { backend.api } })
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        photo = Uri.fromFile(file)
        // The backend's one filter: a 512x512 LUT (8x8 tiles of 64 blue levels) turning each colour grey.
        val luts = File(app.cacheDir, "luts").apply { mkdirs() }
        File(luts, "luts.json").writeText("[{\"id\": \"mono\", \"name\": \"Mono\", \"category\": \"Basic\", \"premium\": false}]")
        val lut = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        for (y in 0 until 512) for (x in 0 until 512) {
            val grey = ((x % 64) * 255 / 63 * 299 + (y % 64) * 255 / 63 * 587 + ((y / 64) * 8 + x / 64) * 255 / 63 * 114) / 1000
            lut.setPixel(x, y, Color.rgb(grey, grey, grey))
        }
        File(luts, "mono.png").outputStream().use { lut.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("ixvelio.luts", luts.path)
    }

    @After
    fun tearDown() {
        backend.server.stop()
        System.clearProperty("ixvelio.luts")
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /** The editor as the photo picker opens it: the picked image, the filters service, no template. */
    private fun open(): MainEditorActivity {
        val intent = Intent(app, MainEditorActivity::class.java)
            .putExtra("uri", photo).putExtra("service", "filters").putExtra("source", "home")
            .putParcelableArrayListExtra("removed_image_data_list", ArrayList<android.os.Parcelable>())
        return Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
    }

    @Test
    fun backendFilterAppliesAsAnUndoStep() {
        val activity = open()
        val viewModel = activity.viewModel
        idleUntil { viewModel.uiState.value.lutItems.isNotEmpty() }
        val items = viewModel.uiState.value.lutItems
        assertEquals(listOf("mono"), items.map { it.id })
        PreviewActionHandler(activity).applyFilter(items[0])
        assertEquals("mono", viewModel.uiState.value.selectedFilter?.item?.id)
        assertEquals(photo, viewModel.uiState.value.image)
        // The preview shows the image through the backend's mono LUT: pure red maps to grey.
        idleUntil { activity.binding.gpuImageView.currentFilter === activity.filter && activity.filter.lutImage != null }
        val lut = activity.filter.lutImage!!
        val red = lut.getPixel(lut.width * 60 / 512, 0)
        assertEquals(listOf(Color.red(red), Color.red(red)), listOf(Color.green(red), Color.blue(red)))
        assertTrue(Color.red(red) in 50..90)
        PreviewActionHandler(activity).onUndo()
        assertEquals(null, viewModel.uiState.value.selectedFilter)
        idleUntil { activity.binding.gpuImageView.currentFilter == null }
        assertEquals(photo, viewModel.uiState.value.image)
    }
}
