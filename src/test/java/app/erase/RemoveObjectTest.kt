/*
 * Drives the object-removal screen end to end on a local backend with native graphics: premium
 * gating of super erase, compare, brush, tap and lasso selection, undo, redo and revert, and
 * saving to the gallery. Each test opens the activity on a 160x120 white photo holding a red box
 * and a blue disc. It waits until two objects are detected and the image matrix is set, then maps
 * touch points from image to view coordinates through that matrix. Both objects have green 0, so
 * green above 220 at an object's centre means it was replaced by the white around it.
 */
package app.erase

import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.graphics.BitmapFactory
import Xd.MessageDialogFragment
import java.io.ByteArrayOutputStream
import popup.SaveImageDialogFragment
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.auth.Backend
import app.editor.editorDataStore
import app.premium.PremiumDialog
import app.util.SUPER_ERASE_ENABLED_KEY
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * loadIntoKoin returns the backend, so registration happens at construction, before any
     * activity is built.
     */
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    /** A white photo with a red box (20, 20, 70, 60) and a blue disc at (120, 80). */
    private fun photo(): Uri {
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            paint.color = Color.RED
            drawRect(20f, 20f, 70f, 60f, paint)
            paint.color = Color.BLUE
            drawCircle(120f, 80f, 20f, paint)
        }
        return pngUri("objects.png", bitmap)
    }

    /**
     * setup() runs the activity through resume, so its views and view model exist when the test
     * starts touching them.
     */
    private fun open(): RemoveObjectActivity =
        Robolectric.buildActivity(RemoveObjectActivity::class.java, Intent(app, RemoveObjectActivity::class.java).putExtra("input_uri", photo())).setup().get()

    @Test
    fun unpaidSuperEraseAsksForPremiumAndStaysOff() {
        val activity = open()
        val checkBox = activity.binding.bottomMenu.superEraseCheckBox
        // No subscription is stored in this test, so the click must open the premium dialog
        // instead of turning the feature on.
        checkBox.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is PremiumDialog } }
        val dialog = activity.supportFragmentManager.fragments.single { it is PremiumDialog } as DialogFragment
        // Closed without a purchase: the check box follows the dialog's answer, and the setting was never turned on.
        dialog.dismiss()
        idleUntil { !checkBox.isChecked }
        assertEquals(false, checkBox.isChecked)
        // null rather than false: the key was never written at all.
        assertNull(runBlocking { app.editorDataStore.data.first()[SUPER_ERASE_ENABLED_KEY] })
    }

    @Test
    fun holdingCompareShowsTheOriginalPhoto() {
        val activity = open()
        val original = activity.binding.canvasView.binding.originalImage
        idleUntil { original.drawable != null }
        val touch = { action: Int -> activity.binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        // Read while the press is held, because ACTION_UP hides the original view again.
        val shown = (original.drawable as BitmapDrawable).bitmap
        // (45, 40) is the box's centre and (120, 80) the disc's, so red and blue there show the
        // unedited photo.
        assertEquals(listOf(View.VISIBLE, Color.RED, Color.BLUE), listOf(original.visibility, shown.getPixel(45, 40), shown.getPixel(120, 80)))
        touch(MotionEvent.ACTION_UP)
        assertEquals(View.GONE, original.visibility)
    }

    @Test
    fun brushedDiscIsErasedAndTheBoxStays() {
        val activity = open()
        val pad = activity.binding.padView
        val snap = pad.binding.snapDrawingView
        // An identity matrix means the image has not been fitted to the view yet, and mapped
        // touches would then land in the wrong place.
        idleUntil { snap.detectedObjects.size == 2 && !snap.imageMatrix.isIdentity }
        // Three strokes across the disc through the pad's own touch handling, at image rows 65, 80 and 95.
        for (row in listOf(65f, 80f, 95f)) {
            // Each stroke runs in image space from x 80 to 140, across the disc that spans x
            // 100..140; mapPoints converts the array to view coordinates in place.
            val at = floatArrayOf(80f, row, 100f, row, 120f, row, 140f, row).also(snap.imageMatrix::mapPoints)
            val touch = { action: Int, i: Int -> pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[i], at[i + 1], 0)) }
            // Each index picks an x,y pair from the flattened array: 0 for the press, 2, 4 and 6
            // for the moves, and the release reuses the last point.
            listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 2, MotionEvent.ACTION_MOVE to 4, MotionEvent.ACTION_MOVE to 6, MotionEvent.ACTION_UP to 6).forEach { (action, i) -> touch(action, i) }
        }
        activity.binding.eraseButton.performClick()
        val viewModel = activity.viewModel
        val pixel = { x: Int, y: Int -> viewModel.previewFlow.value!!.getPixel(x, y) }
        // isUndo turning true shows the erase entered the history, and high green at the disc's
        // centre shows it reached the preview.
        idleUntil { viewModel.viewState.value.isUndo && Color.green(pixel(120, 80)) > 220 }
        // The box was not brushed, so at (45, 40) it must stay red: high red and low green.
        assertEquals(listOf(true, true, true), listOf(Color.green(pixel(120, 80)) > 220, Color.red(pixel(45, 40)) > 220, Color.green(pixel(45, 40)) < 30))
    }

    @Test
    fun toolBarUndoRedoAndRevertWalkTheHistory() {
        val activity = open()
        val viewModel = activity.viewModel
        val objects = activity.binding.padView.binding.snapDrawingView.detectedObjects
        idleUntil { objects.size == 2 }
        // The box is picked among the detected objects by its coordinates, and its mask ID is
        // passed to the handler together with true, which selects it without touch input.
        RemoveObjectEventHandler(activity, 1).invoke(objects.keys.first { it.box == listOf(20f, 20f, 70f, 60f) }.requiredMaskId, true)
        activity.binding.eraseButton.performClick()
        val green = { Color.green(viewModel.previewFlow.value!!.getPixel(45, 40)) }
        idleUntil { viewModel.viewState.value.isUndo && green() > 220 }
        // Fifty rounds of a 20 ms sleep plus looper idling, about 1 s in all, let work started by
        // the erase settle before the history buttons are pressed.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        activity.binding.undoButton.performClick()
        // Green back at 0 means the red box is visible again, so undo restored the image from
        // before the erase.
        idleUntil { green() == 0 }
        activity.binding.redoButton.performClick()
        idleUntil { green() > 220 }
        val redone = green()
        // Revert asks first; its Revert button reverts every erase and the photo comes back as it came in.
        activity.binding.revertButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { green() == 0 }
        // After revert nothing is left to undo, but redo is available.
        assertEquals(listOf(true, 0, false, true), listOf(redone > 220, green(), viewModel.viewState.value.isUndo, viewModel.viewState.value.isRedo))
    }

    @Test
    fun aTappedObjectThenALassoedOneAreErasedAndTheResultIsSaved() {
        // In-memory streams are registered for external image IDs 1 and 2; the saved file's ID,
        // read later from the dialog's URI, picks the stream to decode.
        val gallery = (1L..2L).associateWith { ByteArrayOutputStream() }
        gallery.forEach { (id, out) -> shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out) }
        val activity = open()
        val (pad, viewModel) = activity.binding.padView to activity.viewModel
        val snap = pad.binding.snapDrawingView
        idleUntil { snap.detectedObjects.size == 2 && !snap.imageMatrix.isIdentity }
        val touch = { action: Int, x: Float, y: Float ->
            val at = floatArrayOf(x, y).also(snap.imageMatrix::mapPoints)
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0))
        }
        val green = { x: Int, y: Int -> Color.green(viewModel.previewFlow.value!!.getPixel(x, y)) }
        // Also requires that no message dialog is showing, so an error message shown instead of a
        // result never counts as an erase.
        val erased = { x: Int, y: Int -> activity.supportFragmentManager.fragments.none { it is MessageDialogFragment } && green(x, y) > 220 }
        // Objects: the list has a row per object; a tap on the box selects it for the erase.
        activity.binding.objectsButton.performClick()
        // Counted right after Objects is opened; it must be 2, one row per detected object.
        val rows = activity.binding.objectListView.childCount
        // A press and release at the box's centre, given in image coordinates, select the box.
        touch(MotionEvent.ACTION_DOWN, 45f, 40f)
        touch(MotionEvent.ACTION_UP, 45f, 40f)
        activity.binding.eraseButton.performClick()
        idleUntil { erased(45, 40) }
        // Lasso: a square drawn around the disc (its line starts where the finger has moved off the press).
        activity.binding.lassoButton.performClick()
        // The press lies off the square, at (120, 45); the line then runs (150, 45), (150, 115),
        // (90, 115), (90, 45), enclosing the disc, which spans x 100..140 and y 60..100.
        touch(MotionEvent.ACTION_DOWN, 120f, 45f)
        listOf(150f to 45f, 150f to 115f, 90f to 115f, 90f to 45f).forEach { (x, y) -> touch(MotionEvent.ACTION_MOVE, x, y) }
        touch(MotionEvent.ACTION_UP, 90f, 45f)
        activity.binding.eraseButton.performClick()
        idleUntil { erased(120, 80) }
        // The brush undo stack is still empty, so the tap and lasso selections left no brush
        // strokes behind.
        assertEquals(listOf(2, true, true, 0), listOf(rows, erased(45, 40), erased(120, 80), pad.brushState.undoStack.size))

        activity.binding.saveButton.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveImageDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SaveImageDialogFragment>().single()
        // The dialog's URI ends in the gallery ID the save used, which picks the matching
        // in-memory stream.
        val bytes = gallery.getValue(ContentUris.parseId(dialog.imageUri!!)).toByteArray()
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(listOf(true, true), listOf(45 to 40, 120 to 80).map { (x, y) -> Color.green(saved.getPixel(x, y)) > 220 })
    }
}
