package ixvelio.app.remove.screen.blurbg.editmask

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.auth.Backend
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.decode
import ixvelio.app.remove.idle
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.png
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class EditMaskActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // The blur tool's screen asks the backend for the subscription.
    private val backend = Backend(app as IxveLioApplication)

    @After
    fun tearDown() = backend.stop()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** Opens the editor as its caller does: the image and its mask (all kept, white), or the image alone. */
    private fun open(withMask: Boolean = true): EditMaskActivity {
        val intent = Intent(app, EditMaskActivity::class.java).putExtra("extra_image_uri", png("image.png", Color.GREEN, 40, 40))
        if (withMask) intent.putExtra("extra_mask_uri", png("mask.png", Color.WHITE, 40, 40))
        val activity = Robolectric.buildActivity(EditMaskActivity::class.java, intent).setup().get()
        val until = System.currentTimeMillis() + 30_000
        val editor = activity.binding.editorView
        do {
            idle()
            // Robolectric at times runs no traversal for a window after an earlier test's; it plays the host's layout pass then.
            if (editor.getMaskBitmap() != null && (editor.isLayoutRequested || editor.width == 0)) activity.window.decorView.run {
                val metrics = resources.displayMetrics
                measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
                layout(0, 0, metrics.widthPixels, metrics.heightPixels)
                // Where that pass does not reach the editor, it is laid out at its own (canvas) size.
                if (editor.width == 0) editor.run { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }
            }
        } while (withMask && (editor.getMaskBitmap() == null || editor.width == 0) && System.currentTimeMillis() < until)
        return activity
    }

    /** A brush stroke across the middle of the editor, a quarter of its width wide (whatever size it was laid out at). */
    private fun stroke(editor: RemoveBackgroundEditorView) {
        editor.setBrushSize(editor.width / 4)
        val middle = editor.height / 2f
        touch(editor, MotionEvent.ACTION_DOWN, editor.width * 0.2f, middle)
        touch(editor, MotionEvent.ACTION_MOVE, editor.width * 0.8f, middle)
        touch(editor, MotionEvent.ACTION_UP, editor.width * 0.8f, middle)
    }

    /** A stroke across the middle erases the mask there; Done returns the edited mask. */
    @Test
    fun brushErasesTheMaskAndDoneReturnsIt() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.binding.canvasContainer.visibility)
        assertFalse(activity.binding.undoButton.isEnabled)
        stroke(activity.binding.editorView)
        assertTrue(activity.binding.undoButton.isEnabled)

        activity.binding.doneButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val mask = decode(shadowOf(activity).resultIntent.getParcelableExtra<Uri>("extra_mask_uri")!!.path)
        assertEquals(0, Color.alpha(mask.getPixel(20, 20)))
        assertEquals(255, Color.alpha(mask.getPixel(20, 2)))
    }

    @Test
    fun undoBringsTheMaskBackAndRedoErasesAgain() {
        val activity = open()
        val editor = activity.binding.editorView
        stroke(editor)
        activity.binding.undoButton.performClick()
        assertEquals(255, Color.alpha(editor.getMaskBitmap()!!.getPixel(20, 20)))
        assertTrue(activity.binding.redoButton.isEnabled && !activity.binding.undoButton.isEnabled)
        activity.binding.redoButton.performClick()
        assertEquals(0, Color.alpha(editor.getMaskBitmap()!!.getPixel(20, 20)))
    }

    /** Dragging the brush slider sets the brush to its value, showing it meanwhile, and leaves the canvas at its size. */
    @Test
    fun theBrushSliderChangesTheBrushOnly() {
        val activity = open()
        val canvas = activity.binding.canvasContainer.layoutParams.width
        val slider = activity.binding.slider
        val middle = slider.height / 2f
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.1f, middle)
        touch(slider, MotionEvent.ACTION_MOVE, slider.width * 0.9f, middle)
        assertEquals(View.VISIBLE, activity.binding.brushSizePreview.visibility)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.9f, middle)
        assertEquals(View.GONE, activity.binding.brushSizePreview.visibility)
        assertTrue(slider.value > 40f)
        assertEquals(listOf(slider.value.toInt(), canvas), listOf(activity.binding.editorView.brushSize, activity.binding.canvasContainer.layoutParams.width))
    }

    @Test
    fun withoutAMaskTheScreenCloses() {
        assertTrue(open(withMask = false).isFinishing)
    }

    /**
     * The blur tool, as the picker opens it, blurs the photo around its subject's mask, opens this
     * editor on the photo and that mask, and blurs around the mask that comes back.
     */
    @Test
    fun theBlurToolOpensTheMaskEditorAndBlursAroundTheMaskItReturns() {
        // A one-pixel checkerboard; the subject is its left half.
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 40) photo.setPixel(x, y, if ((x + y) % 2 == 0) Color.BLACK else Color.WHITE)
        val photoUri = pngUri("checks.png", photo)
        val subject = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 20 until 40) for (y in 0 until 40) subject.setPixel(x, y, Color.TRANSPARENT)
        val blur = Robolectric.buildActivity(BlurBgActivity::class.java, Intent(app, BlurBgActivity::class.java).putExtra("input_uri", photoUri)).setup().get()
        val removal = shadowOf(blur).nextStartedActivityForResult
        assertEquals(DetectAndRemoveBackgroundActivity::class.java.name, removal.intent.component?.className)
        val bounds = Rect(0, 0, 40, 40)
        val removed = RemovedImageData(photoUri, pngUri("subject.png", subject), photoUri, photoUri, Uri.EMPTY, bounds, bounds, null, null)
        val preview = blur.binding.layoutEditor.layoutImage.gpuImageView
        shadowOf(blur).receiveResult(removal.intent, Activity.RESULT_OK, Intent().putExtra("data", removed))
        assertTrue(idleUntil { preview.drawable != null })
        fun blurred(xs: IntRange) = xs.any { x -> (preview.drawable as BitmapDrawable).bitmap.getPixel(x, 10) != photo.getPixel(x, 10) }
        assertTrue(blurred(20 until 40))
        assertFalse(blurred(0 until 20))

        blur.binding.editMaskButton.performClick()
        val edit = shadowOf(blur).nextStartedActivityForResult
        assertEquals(EditMaskActivity::class.java.name, edit.intent.component?.className)
        assertEquals(photoUri to removed.maskUri, edit.intent.getParcelableExtra<Uri>("extra_image_uri") to edit.intent.getParcelableExtra<Uri>("extra_mask_uri"))
        // The edited mask keeps nothing, so the whole photo is blurred.
        val shown = preview.drawable
        shadowOf(blur).receiveResult(edit.intent, Activity.RESULT_OK, Intent().putExtra("extra_mask_uri", pngUri("none.png", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))))
        assertTrue(idleUntil { preview.drawable !== shown })
        assertTrue(blurred(0 until 20))
    }
}
