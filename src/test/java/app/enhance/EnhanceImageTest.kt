/*
 * Exercises image enhancement against a local backend with native graphics, both through the view
 * model directly and through the screen and the editor it opens. photo writes a 60x40 picture with
 * one skin-coloured oval, which the tests expect to be found as a face. enhance starts processing
 * and waits for a placeholder, after which the faces and the result can be read. The screen tests
 * load the backend into Koin before building the activity, and the backend is stopped after each
 * test.
 */
package app.enhance

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.content.Intent
import android.net.Uri
import app.auth.Backend
import app.core.AppPreferences
import app.data.EditRepository
import app.data.ImageProcessor
import app.state.ProcessState
import coil.ImageLoader
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.writePng
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * The photo holds only these two colours, so each channel's stretch is exact; for example, red
     * spans 60 to 200, so the ground's 60 maps to 0 and the face's 200 maps to 255.
     */
    private val skin = Color.rgb(200, 150, 120)
    private val background = Color.rgb(60, 70, 110)
    private val backend = Backend(app)
    /**
     * Built by hand on this instance's backend API, so each test's view model talks to that test's
     * server.
     */
    private val viewModel = EnhanceImageViewModel(
        ImageProcessor(app), EditRepository(backend.api, app), app, AppPreferences(), ImageLoader.Builder(app).build()
    )

    @After
    fun tearDown() = backend.stop()

    /** A dull photo: a skin-coloured face in the box (20, 8, 40, 32) on a grey-blue ground. */
    private fun photo(): String {
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(background)
        // The oval's bounding box (20, 8, 40, 32) is what detection must report back as the face
        // box.
        canvas.drawOval(RectF(20f, 8f, 40f, 32f), Paint().apply { color = skin })
        return writePng(File(app.cacheDir, "photo.png"), bitmap).path
    }

    private fun enhance() {
        viewModel.enhance(photo())
        // The first test reads facesFlow right after this call, so waiting for the placeholder
        // must also cover face detection.
        idleUntil { viewModel.placeholderFlow.value != null }
    }

    /**
     * buildResultUri suspends, so it runs through backend.call; a null URI fails the test at the
     * !!.
     */
    private fun result(): Bitmap = decode(backend.call { viewModel.buildResultUri() }!!.path)

    @Test
    fun wholeImageComesBackContrastStretchedAndIsCounted() {
        enhance()
        assertEquals(listOf(20, 8, 40, 32), viewModel.facesFlow.value!!.faces!!.single().box)
        val enhanced = result()
        // Each channel stretched to 0..255: the ground's red and green go to 0, the face turns white.
        assertEquals(listOf(0, 0), enhanced.getPixel(5, 5).let { listOf(Color.red(it), Color.green(it)) })
        assertEquals(Color.WHITE, enhanced.getPixel(30, 20))
        // The count is kept in the application's global ints and equals 1 after a single enhance
        // and result build.
        assertEquals(1, IxveLioApplication.getGlobalInt(app, "SAVED_ENHANCE_IMAGE_COUNT"))
    }

    @Test
    fun unreachableBackendShowsTheConnectionMessage() {
        backend.server.stop()
        viewModel.enhance(photo())
        // The first face event is awaited with a 10 s limit, so a missing event fails with a
        // timeout instead of hanging; the null placeholder shows no partial result was published.
        assertEquals(R.string.enhance_connection_error, backend.call { withTimeout(10_000) { viewModel.facesEvents.first() } })
        assertEquals(null, viewModel.placeholderFlow.value)
    }

    @Test
    fun screenMergesTheTappedFaceAndOpensItInTheEditor() {
        // Registered in Koin before the activity is built, so the activity can resolve its
        // dependencies from it.
        backend.loadIntoKoin()
        val input = Uri.fromFile(File(photo()))
        val intent = Intent(app, EnhanceImageActivity::class.java).putExtra("input_uri", input)
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()
        // Two rows plus an enabled Done mean detection finished and a result exists; the last test
        // shows Done stays off when no result came.
        idleUntil { activity.faceController.adapter.itemCount == 2 && activity.binding.topBar.doneButton.isEnabled }
        // Row 0 is the whole image, row 1 the face found.
        activity.binding.faceList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.binding.topBar.doneButton.performClick()
        idleUntil { activity.isFinishing }
        // Robolectric records the editor intent instead of starting it, so the test captures it
        // and builds MainEditorActivity from it by hand.
        val next = shadowOf(activity).nextStartedActivity
        val result = next.getParcelableExtra<Uri>("result_uri")!!
        val merged = decode(result.path)
        // Only the tapped face is merged: its centre takes the enhanced white, while the ground
        // keeps its original colour exactly.
        assertEquals(Color.WHITE, merged.getPixel(30, 20))
        assertEquals(background, merged.getPixel(5, 5))
        // The editor opens on the result as an enhance_image step over the photo as picked, which compare shows.
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, next).setup().get()
        val history = editor.viewModel.editHistory.undoStack.map { it.service }
        assertEquals(listOf(result, input, listOf("enhance_image")), listOf(editor.viewModel.uiState.value.image, editor.viewModel.initialUri, history))
    }

    @Test
    fun screenKeepsItsLabelledDoneOffWhileNoResultCame() {
        backend.loadIntoKoin()
        backend.server.stop()
        val intent = Intent(app, EnhanceImageActivity::class.java).putExtra("input_uri", Uri.fromFile(File(photo())))
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()
        // Failed is the terminal state here; Done must stay disabled but keep its "Done" label.
        idleUntil { activity.viewModel.processState.value == ProcessState.Failed }
        val done = activity.binding.topBar.doneButton
        assertEquals(listOf(false, "Done"), listOf(done.isEnabled, done.text.toString()))
    }
}
