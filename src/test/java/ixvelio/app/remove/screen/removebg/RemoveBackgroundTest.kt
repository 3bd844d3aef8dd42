package ixvelio.app.remove.screen.removebg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import app.auth.Backend
import app.auth.IxveLioApi
import app.removebg.flow.NoObjectState
import editor.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.IxveLioApplication
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class RemoveBackgroundTest {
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

    /** A white 40x30 photo, with a red box (10, 5, 30, 25) in it when [withObject]. */
    private fun photo(withObject: Boolean): Uri {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (withObject) Canvas(bitmap).drawRect(10f, 5f, 30f, 25f, Paint().apply { color = Color.RED })
        val file = File(app.cacheDir, "input.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens the screen on [uri] as its callers do and waits until [done] holds for its view model. */
    private fun open(uri: Uri, done: (RemoveBackgroundEditorViewModel) -> Boolean): RemoveBackgroundActivity {
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("input_uri", uri)
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
        val viewModel = activity.getToolViewModel() as RemoveBackgroundEditorViewModel
        val until = System.currentTimeMillis() + 20_000
        while (!done(viewModel) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return activity
    }

    private val RemoveBackgroundActivity.removal get() = getToolViewModel() as RemoveBackgroundEditorViewModel

    private fun decode(uri: Uri): Bitmap = File(uri.path!!).inputStream().use(BitmapFactory::decodeStream)

    /** Opaque red, up to the JPEG the upload was saved as. */
    private fun assertRed(pixel: Int) =
        assertEquals(listOf(255, 1, 0, 0), listOf(Color.alpha(pixel), Color.red(pixel) / 240, Color.green(pixel) / 16, Color.blue(pixel) / 16))

    @Test
    fun photoComesBackCutOutAlongTheObject() {
        val removed = open(photo(true)) { it.getResultFlow().value != null }.removal.getResultFlow().value!!
        assertEquals(Rect(10, 5, 30, 25), removed.objectBox)
        val result = decode(removed.resultUri)
        assertEquals(0, Color.alpha(result.getPixel(3, 3)))
        assertRed(result.getPixel(20, 15))
        assertRed(decode(removed.objecturi).getPixel(10, 10))
    }

    @Test
    fun photoWithNothingInItShowsTheNoObjectDialog() {
        val activity = open(photo(false)) { it.sideEffect.value === NoObjectState }
        assertNull(activity.removal.getResultFlow().value)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val found = ArrayList<View>()
        dialog.requireView().findViewsWithText(found, app.getString(R.string.remove_bg_no_object_message), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
    }
}
