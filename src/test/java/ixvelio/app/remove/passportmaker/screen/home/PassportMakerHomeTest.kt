/*
 * Exercises the Compose passport maker home screen under Robolectric with a local Backend.
 * tapTemplate finds a template row by its text in the semantics tree and invokes the nearest
 * clickable ancestor's OnClick, idling the main looper before and after. One test taps a template
 * with no photo held and expects the asset picker. The other follows a photo from home's Passport
 * Maker row through the picker, background removal and the preview, where it drives the brightness
 * slider and the save button. It then checks the pixels that are shown and written.
 * MediaRows.files collects saved rows and is cleared, along with stopping the backend, after each
 * test.
 */
package ixvelio.app.remove.passportmaker.screen.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.decode
import ixvelio.app.remove.screen.picker.ui.MediaRows
import ixvelio.app.remove.screen.picker.ui.openFromHome
import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.FilterType
import ixvelio.app.remove.semanticsNodes
import ixvelio.app.remove.passportmaker.data.PassportTemplate
import ixvelio.app.remove.passportmaker.screen.removebg.PassportMakerRemoveBackgroundActivity
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PassportMakerHomeTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    // The screen refreshes the subscription from the backend as it opens.
    private val backend = Backend(app)

    @After
    fun tearDown() {
        // Cleared so that rows saved by one test are not seen by the next.
        MediaRows.files.clear()
        backend.stop()
    }

    /** Taps the template named [name], one of those that the config serves, on the passport maker's home [activity]. */
    private fun tapTemplate(activity: PassportMakerHomeComposeActivity, name: String): PassportMakerHomeComposeActivity {
        // Five 50 ms idles let the Compose content settle before the semantics tree is searched.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // The first node whose Text list has an entry equal to name. Its parents are then walked
        // up to the first node that carries an OnClick action, since the text node itself may not
        // be clickable.
        val row = semanticsNodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }
        (generateSequence(row) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) })
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling again lets the click start its activity before the caller reads it.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        return activity
    }

    @Test
    fun withoutAPhotoTheTemplateOpensThePhotoPicker() {
        // With no photo held, tapping US 2x2 in starts the picker rather than background removal.
        val started = shadowOf(tapTemplate(Robolectric.buildActivity(PassportMakerHomeComposeActivity::class.java).setup().get(), "US 2x2 in")).nextStartedActivity
        assertEquals(AssetPickerActivity::class.java.name, started.component!!.className)
        // The picker's config carries the service name passport_maker.
        assertEquals("passport_maker", started.getParcelableExtra<AssetPickerConfig>("config")!!.service)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homesPassportMakerRowHandsThePickedPhotoOnAndATemplateTakesItThroughBackgroundRemovalToThePreviewWhoseSliderAndSaveWork() {
        // The backend is registered with Koin here, before the home and the later screens are
        // built.
        backend.loadIntoKoin()
        // The photo: a 10x8 blue object on a white ground.
        val photo = pngUri("passport.png", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 20) for (y in 6 until 14) setPixel(x, y, Color.BLUE)
        })
        // Home's Passport Maker row -> the picker -> the photo: the passport home holds it until a template is tapped.
        val home = tapTemplate(openFromHome("Passport Maker", photo, PassportMakerHomeComposeActivity::class.java), "EU 35x45 mm")
        // With a photo held, the home starts background removal for a result.
        val removal = shadowOf(home).nextStartedActivityForResult
        assertEquals(PassportMakerRemoveBackgroundActivity::class.java.name, removal.intent.component!!.className)
        val screen = Robolectric.buildActivity(PassportMakerRemoveBackgroundActivity::class.java, removal.intent).setup().get()
        // Removal runs asynchronously, and idleUntil waits for the screen to finish with its
        // result.
        assertTrue(idleUntil { screen.isFinishing })
        // Handing the removal result back to the home makes it start the preview with the tapped
        // template.
        shadowOf(home).receiveResult(removal.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val next = shadowOf(home).nextStartedActivity
        // The template parcel carries the id "eu" and the tapped name.
        assertEquals(PassportTemplate("eu", "EU 35x45 mm"), next.getParcelableExtra<PassportTemplate>("template"))

        val preview = Robolectric.buildActivity(PassportMakerEditorPreviewActivity::class.java, next).setup().get()
        // Null until the preview's ImageView holds a BitmapDrawable.
        val shown = { (preview.preview.drawable as? BitmapDrawable)?.bitmap }
        assertTrue(idleUntil { shown() != null })
        // The background is gone: the ground is white at the full opacity, the object blue.
        val blue = { pixel: Int -> Color.blue(pixel) > 200 && Color.red(pixel) < 60 }
        assertEquals(listOf(255, true), listOf(Color.alpha(shown()!!.getPixel(0, 0)), blue(shown()!!.getPixel(15, 10))))

        // Brightness is picked, and the slider dragged to about a quarter.
        ((preview.slider.parent as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        assertEquals(FilterType.BRIGHTNESS, preview.adjustController.selectedItem!!.type)
        // A quarter of the way across the slider, at its vertical middle.
        val x = preview.slider.width / 4f
        val y = preview.slider.height / 2f
        // Down, move and up at the same point form one drag that sets the slider's value there.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            preview.slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        val opacity = preview.viewModel.opacity.value
        // A quarter along the slider gives an opacity within 1..50.
        assertTrue(opacity in 1..50)
        // The selected item's value follows the opacity to within 1.
        assertEquals(opacity.toFloat(), preview.adjustController.selectedItem!!.value, 1f)
        // Opacity in percent maps to alpha by integer division. For example, 25 gives 25*255/100 =
        // 63.
        assertTrue(idleUntil { Color.alpha(shown()!!.getPixel(0, 0)) == opacity * 255 / 100 })

        // The save writes the picture as shown.
        (preview.slider.parent as ViewGroup).children.filterIsInstance<Button>().single().performClick()
        // The saved toast shows that the save has finished.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.edt_saved) })
        // The saved picture is the entry keyed 2 in MediaRows.files.
        val saved = decode(MediaRows.files.getValue(2).path)
        // The written file has the same ground alpha as the preview and still holds the blue
        // object.
        assertEquals(listOf(opacity * 255 / 100, true), listOf(Color.alpha(saved.getPixel(0, 0)), blue(saved.getPixel(15, 10))))
    }
}
