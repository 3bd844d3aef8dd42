/*
 * Opens the sky wizard on a generated two-part photo and checks the outcome end to end. A sky-like
 * top is replaced and shown, and the result can be saved to the gallery, while a top that isn't
 * sky leads to the error state with saving disabled. The Backend is loaded into Koin as a field
 * for each test and stopped in tearDown. The screen's processing is awaited with idleUntil, whose
 * result must be true for the wait to count as met.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.Button
import android.widget.ImageView
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    /** The screen as the picker opens it, on a 40x30 photo: [top] over its upper 15 rows, green ground below. */
    private fun open(top: Int): SkyWizardActivity {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // Rows 0 to 14 take top and rows 15 to 29 the fixed ground green, so (20, 0) is sky and
        // (20, 25) is ground.
        for (x in 0 until 40) for (y in 0 until 30) bitmap.setPixel(x, y, if (y < 15) top else Color.rgb(40, 120, 40))
        val intent = Intent(app, SkyWizardActivity::class.java).putExtra("input_uri", pngUri("sky.png", bitmap))
        return Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup().get()
    }

    /**
     * Compares only red, green and blue, each within 8, ignoring alpha; the failure message shows
     * both colours in hex.
     */
    private fun assertNear(expected: Int, actual: Int) = assertTrue(
        "${Integer.toHexString(expected)} ~ ${Integer.toHexString(actual)}",
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 8 },
    )

    @Test
    fun screenReplacesTheSkyShowsTheResultAndSavesIt() {
        val activity = open(Color.rgb(80, 140, 230))
        // Right after setup the loading dialog is already up, with the processing text as its only
        // title.
        assertEquals(listOf(app.getString(R.string.sky_wizard_processing)), activity.loadingDialog!!.requireArguments().getStringArrayList("dialog_title"))
        assertTrue(idleUntil { activity.skyViewModel.uiState.value.loadingMessage == null })
        val shown = (activity.findViewById<ImageView>(R.id.skyResult)!!.drawable as BitmapDrawable).bitmap
        // Dusk: deep violet at the top row, the photo's own green below the sky.
        assertNear(Color.rgb(40, 30, 110), shown.getPixel(20, 0))
        assertNear(Color.rgb(40, 120, 40), shown.getPixel(20, 25))

        val out = ByteArrayOutputStream()
        val saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // The save is expected to write gallery row 1, so its bytes land in out for decoding
        // below.
        shadowOf(app.contentResolver).registerOutputStream(saved, out)
        activity.findViewById<Button>(R.id.skySave)!!.performClick()
        assertTrue(idleUntil { activity.saveImageDialog != null })
        assertEquals(saved, activity.saveImageDialog!!.imageUri)
        assertNear(Color.rgb(40, 30, 110), BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()).getPixel(20, 0))
    }

    @Test
    fun photoWithoutSkyShowsTheApiErrorAndNoResult() {
        val activity = open(Color.rgb(120, 60, 30))
        assertTrue(idleUntil { activity.networkErrorDialog != null })
        // Equality with SkyWizardUiState(isError = true) means every other field holds its
        // default.
        assertEquals(SkyWizardUiState(isError = true), activity.skyViewModel.uiState.value)
        assertEquals(false, activity.findViewById<Button>(R.id.skySave)!!.isEnabled)
    }
}
