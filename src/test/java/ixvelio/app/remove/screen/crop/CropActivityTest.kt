package ixvelio.app.remove.screen.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.account.ImageUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idle
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.writePng
import java.io.File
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
class CropActivityTest {

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 40 }

    /**
     * The temp image, 40x20 in quarters (red, green above; blue, yellow below), cropped: rotate
     * turns it upright (blue, red above), flip mirrors that (red, blue above), undo and redo step
     * back and forth through the two; the crop of the photo's left half then gives the top half of
     * the turned, mirrored photo (as far as the crop window's least size allows), written over the temp image with RESULT_OK.
     */
    @Test
    fun rotateFlipAndCropShowInTheWrittenTempImageAndUndoRedoStepThroughThem() {
        val photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 20) {
            photo.setPixel(x, y, if (y < 10) (if (x < 20) Color.RED else Color.GREEN) else (if (x < 20) Color.BLUE else Color.YELLOW))
        }
        File(ImageUtils.imageDirectory()).mkdirs()
        writePng(File(ImageUtils.tempImagePath()), photo)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(CropActivity::class.java, Intent(app, CropActivity::class.java)).setup().get()
        assertTrue(idleUntil { activity.cropView.wholeImageRect != null })
        val undo = activity.requireViewById<View>(R.id.cropUndo)
        val redo = activity.requireViewById<View>(R.id.cropRedo)
        fun tap(title: String) {
            val menu = activity.requireViewById<ViewGroup>(R.id.cropMenu)
            menu.children.filterIsInstance<CropMenuItemView>().single { it.title == title }.performClick()
            idle(2)
        }
        fun shown() = activity.cropView.rotatedDegrees to activity.cropView.isFlippedHorizontally

        tap("Rotate")
        tap("Flip")
        assertEquals(90 to true, shown())
        assertEquals(listOf(true, false), listOf(undo.isEnabled, redo.isEnabled))
        undo.performClick()
        assertEquals(90 to false, shown())
        undo.performClick()
        assertEquals(0 to false, shown())
        idle(2)
        assertEquals(listOf(false, true), listOf(undo.isEnabled, redo.isEnabled))
        redo.performClick()
        redo.performClick()
        idle(2)
        assertEquals(90 to true, shown())
        assertEquals(listOf(true, false), listOf(undo.isEnabled, redo.isEnabled))

        activity.cropView.cropRect = Rect(0, 0, 20, 20)
        idle(2)
        activity.requireViewById<View>(R.id.cropDone).performClick()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val written = decode(ImageUtils.tempImagePath())
        // The crop view keeps its smallest crop window, so the crop is at least as tall as that.
        assertTrue("${written.width}x${written.height}", written.width in 18..22 && written.height in 18..36)
        assertTrue(near(Color.RED, written.getPixel(written.width / 4, 5)))
        assertTrue(near(Color.BLUE, written.getPixel(written.width * 3 / 4, 5)))
    }
}
