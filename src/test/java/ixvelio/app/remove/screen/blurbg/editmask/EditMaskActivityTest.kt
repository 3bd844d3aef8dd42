package ixvelio.app.remove.screen.blurbg.editmask

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ixvelio.app.remove.decode
import ixvelio.app.remove.idle
import ixvelio.app.remove.png
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditMaskActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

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

    @Test
    fun withoutAMaskTheScreenCloses() {
        assertTrue(open(withMask = false).isFinishing)
    }
}
