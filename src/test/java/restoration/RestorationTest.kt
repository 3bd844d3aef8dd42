/*
 * Runs the photo restoration screen on a small drawn photo against a Backend that each test loads
 * into Koin and stops afterwards. The first test waits for save to enable, then checks the result
 * file, the picture in the result fragment and the saved-image counter. The second stops the
 * backend's server first and expects processing to end with no result and save disabled. The third
 * covers the hold-to-compare view and the bottom bar's save and close buttons; native graphics
 * mode gives all bitmaps real pixels.
 */
package restoration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.auth.Backend
import app.util.getIntPref
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.screen.restore.RestorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    /** A faded photo: a grey 60 left half, a grey 180 right half, one white scratch pixel in the left half. */
    private fun photo(): Uri {
        // 40 by 20 and split at x = 20: (5, 5) and (2, 2) fall in the grey 60 half, (30, 10) in
        // the grey 180 half.
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 20) bitmap.setPixel(x, y, if (x < 20) Color.rgb(60, 60, 60) else Color.rgb(180, 180, 180))
        bitmap.setPixel(5, 5, Color.WHITE)
        // The URI from pngUri is what each test passes to the screen as the input_uri extra.
        return pngUri("faded.png", bitmap)
    }

    @Test
    fun screenRestoresThePhotoShowsItAndSavesIt() {
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", photo())
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        // The boolean from idleUntil is not checked here; if save never enables, the assertions
        // below fail instead.
        idleUntil { activity.binding.saveButton.isEnabled }
        // The scratch is gone and the halves are stretched to black and white.
        val restored = decode(activity.viewModel.uiState.value.resultPath)
        // (5, 5), the scratch, must now match its dark neighbour (2, 2), and (30, 10) in the light
        // half must read as white.
        assertEquals(listOf(Color.BLACK, Color.BLACK, Color.WHITE), listOf(restored.getPixel(5, 5), restored.getPixel(2, 2), restored.getPixel(30, 10)))
        val fragment = activity.supportFragmentManager.findFragmentByTag("RestorationFragment")!!
        // The fragment's first child must be the ImageView holding the result, or the casts throw.
        val shown = ((fragment.requireView() as ViewGroup).getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertEquals(Color.BLACK, shown.bitmap.getPixel(5, 5))

        activity.binding.saveLabel.performClick()
        // Saving finishes asynchronously, so the count is polled before it is asserted.
        idleUntil { getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT") == 1 }
        assertEquals(1, getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT"))
    }

    @Test
    fun unreachableBackendEndsTheRunWithSaveDisabled() {
        // Stopping only the server makes the backend calls fail while the rest of the setup stays
        // in place.
        backend.server.stop()
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", photo())
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        idleUntil { !activity.viewModel.uiState.value.isProcessing }
        // A null result path with processing over.
        assertEquals(RestorationUiState(null, false), activity.viewModel.uiState.value)
        assertEquals(false, activity.binding.saveButton.isEnabled)
    }

    @Test
    fun holdingCompareShowsThePhotoAsItCameAndTheBarSavesAndCloses() {
        val intent = Intent(app, RestorationActivity::class.java).putExtra("input_uri", photo())
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.saveButton.isEnabled }
        // Sends one MotionEvent at (1, 1) with the given action to the compare label.
        val touch = { action: Int -> activity.binding.compareLabel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        // While pressed, the compare view shows the input: (30, 10) is still the grey 180 of the
        // right half.
        val original = (activity.binding.compareView.drawable as BitmapDrawable).bitmap.getPixel(30, 10)
        assertEquals(listOf(View.VISIBLE, Color.rgb(180, 180, 180)), listOf(activity.binding.compareView.visibility, original))
        touch(MotionEvent.ACTION_UP)
        assertEquals(View.INVISIBLE, activity.binding.compareView.visibility)

        // The bottom bar: save (its OK button), then close (its cancel button).
        val bar = activity.binding.bottomBar
        // Picks the bar child whose content description equals the given Android string; first
        // throws if none matches.
        val button = { name: Int -> (0 until bar.childCount).map(bar::getChildAt).first { it.contentDescription == app.getString(name) } }
        button(android.R.string.ok).performClick()
        idleUntil { getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT") == 1 }
        button(android.R.string.cancel).performClick()
        // OK left one saved image, and cancel leaves the activity finishing.
        assertEquals(listOf(1, true), listOf(getIntPref(app, "SAVED_RESTORATION_IMAGE_COUNT"), activity.isFinishing))
    }
}
