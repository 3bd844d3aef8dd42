/*
 * Tests the restyle screen on a 20 by 10 photo of the single colour (100, 150, 200), so any one
 * pixel of a result stands for the whole image. open builds the screen and waits for its first
 * result. The first test switches style through activity.onEvent and then retries with the
 * backend's server stopped. The second covers hold-to-compare and saving through the save button
 * into a gallery stream. The third taps a style row, taps it again and saves from the bottom bar;
 * each test loads a Backend into Koin and stops it afterwards.
 */
package restyle

import android.content.Intent
import android.content.ContentUris
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.util.getIntPref
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import org.junit.Assert.assertTrue
import popup.SaveImageDialogFragment
import android.graphics.BitmapFactory
import android.graphics.Color
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.png
import ixvelio.app.remove.screen.restyle.RestyleActivity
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
class RestyleTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    /** The screen on a 20x10 photo of one colour, once its first result is in. */
    private fun open(): RestyleActivity {
        val intent = Intent(app, RestyleActivity::class.java).putExtra("input_uri", png("photo.png", Color.rgb(100, 150, 200), 20, 10))
        val activity = Robolectric.buildActivity(RestyleActivity::class.java, intent).setup().get()
        // The wait's result is not asserted; the tests that follow read the state and fail if no
        // result arrived.
        idleUntil { activity.binding.saveButton.isEnabled }
        return activity
    }

    @Test
    fun screenRestylesThePhotoInAPickedStyleAndKeepsItWhenARetryFails() {
        val activity = open()
        // The default style: 4 levels a channel (0, 85, 170, 255).
        val first = activity.viewModel.uiState.value.resultPath
        // The input's channels 100, 150, 200 come out as 85, 170, 255 under the default style.
        assertEquals(Color.rgb(85, 170, 255), decode(first).getPixel(3, 3))

        // "b" hashes to 98: 2 + 98 mod 5 = 5 levels (0, 63, 127, 191, 255).
        activity.onEvent(StyleSelectedEvent("b"))
        // The wait is on the path changing, so each new result has to arrive under a path
        // different from the last one.
        idleUntil { activity.viewModel.uiState.value.resultPath != first }
        val second = activity.viewModel.uiState.value.resultPath
        assertEquals(Color.rgb(63, 127, 191), decode(second).getPixel(3, 3))

        // A retry that fails keeps the last result, and save stays on.
        backend.server.stop()
        activity.onEvent(RetryEvent)
        idleUntil { !activity.viewModel.uiState.value.isLoading }
        // After the failed retry the path is still the 5-level result, and save is still enabled.
        assertEquals(listOf(second, true), listOf(activity.viewModel.uiState.value.resultPath, activity.binding.saveButton.isEnabled))
    }

    @Test
    fun holdingCompareShowsThePhotoAsItWasAndSaveWritesTheResultToTheGallery() {
        // Output streams for image ids 1 and 2 are registered on the shadow content resolver, so
        // bytes written to either gallery URI are captured in memory.
        val gallery = (1L..2L).associateWith { ByteArrayOutputStream() }
        gallery.forEach { (id, out) -> shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out) }
        val activity = open()
        val compare = activity.binding.compareButton
        // While the compare button is held, pixel (3, 3) of the compare view is the input colour,
        // not the styled one.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val original = (activity.binding.compareView.drawable as BitmapDrawable).bitmap.getPixel(3, 3)
        assertEquals(listOf(View.VISIBLE, Color.rgb(100, 150, 200)), listOf(activity.binding.compareView.visibility, original))
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.INVISIBLE, activity.binding.compareView.visibility)

        activity.binding.saveButton.performClick()
        // The save dialog appearing marks the end of saving; its imageUri names the gallery row
        // that was written.
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveImageDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SaveImageDialogFragment>().single()
        // The id parsed from the URI selects the captured stream; getValue throws if the id is
        // neither 1 nor 2.
        val bytes = gallery.getValue(ContentUris.parseId(dialog.imageUri!!)).toByteArray()
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(3, 3)
        // Each channel of the saved pixel must be within 8 of the default-style result (85, 170,
        // 255), not exactly equal to it.
        assertTrue(listOf(Color::red, Color::green, Color::blue).zip(listOf(85, 170, 255)).all { (c, v) -> abs(c(saved) - v) <= 8 })
        // One saved restyle image, with "restyle" as the dialog's only source type.
        assertEquals(listOf(1, listOf("restyle")), listOf(getIntPref(app, "SAVED_RESTYLE_IMAGE_COUNT"), dialog.sourceTypes))
    }

    @Test
    fun aTappedStyleShowsItsResultATapOnItAgainRunsItAgainAndTheBarSavesIt() {
        val gallery = (1L..2L).associateWith { ByteArrayOutputStream() }
        gallery.forEach { (id, out) -> shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out) }
        val activity = open()
        val state = { activity.viewModel.uiState.value }
        // Unwraps Epoxy's holder at the adapter position to the restyle row and clicks its
        // container; the cast throws if that position has no bound holder.
        val tapStyle = { index: Int ->
            val holder = activity.binding.styleList.findViewHolderForAdapterPosition(index) as com.airbnb.epoxy.EpoxyViewHolder
            (holder.holder as restyle.view.RestyleViewHolder).container.performClick()
        }
        val first = state().resultPath
        tapStyle(1)
        // Waiting for both a new path and the end of loading means the state read next is settled.
        idleUntil { state().resultPath != first && !state().isLoading }
        val picked = state().resultPath
        val shown = (activity.binding.previewImage.drawable as BitmapDrawable).bitmap.getPixel(3, 3)
        // Position 1 is the "oil" style, and the preview shows the same pixel as the result file.
        assertEquals(listOf("oil", decode(picked).getPixel(3, 3)), listOf(state().styleId, shown))
        tapStyle(1)
        // Tapping the already selected style runs it again, so the path must change once more.
        idleUntil { state().resultPath != picked && !state().isLoading }
        // The rerun keeps "oil" and gives the same pixel at (3, 3) as the first oil result.
        assertEquals(listOf("oil", decode(picked).getPixel(3, 3)), listOf(state().styleId, decode(state().resultPath).getPixel(3, 3)))

        // The bottom bar's save (its OK button) saves the result.
        val bar = activity.binding.bottomBar
        (0 until bar.childCount).map(bar::getChildAt).first { it.contentDescription == app.getString(android.R.string.ok) }.performClick()
        // The counter is read only once the dialog has appeared.
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveImageDialogFragment } }
        assertEquals(1, getIntPref(app, "SAVED_RESTYLE_IMAGE_COUNT"))
    }
}
