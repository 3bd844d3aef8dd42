/*
 * Drives the selective editor through its view model and AdjustMenuCallbacks, the way the adjust
 * menu would, and checks what reaches the screen: the shown bitmap, progress, toasts, the error
 * dialog, the mask board's lock, and the undo and redo history. Most tests use the activity built
 * as a field. The first builds its own, with a photo in its intent, so there is a picture to brush
 * and adjust. onAdjustmentsChanged acts on the menu's selected item, so selectItem must come
 * before it.
 */
package ixvelio.app.remove.screen.selective

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import dialog.MessageDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.png
import ixvelio.app.remove.screen.editor.adjustment.AdjustItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectiveEditorTest {

    /**
     * Built anew for each test instance, so every test starts with a fresh activity and its own
     * Koin, which tearDown stops.
     */
    private val activity = Robolectric.buildActivity(SelectiveEditorActivity::class.java).setup().get()
    private val viewModel = activity.viewModel
    private val callbacks = AdjustMenuCallbacks(activity)
    private val menu = activity.binding.adjustPanel.getAdjustMenu()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    /**
     * Flushes the main looper so posted UI updates run before the checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anAdjustmentChangesOnlyTheBrushedPartOfThePhoto() {
        val photo = png("grey.png", Color.rgb(100, 100, 100), 200, 200)
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectiveEditorActivity::class.java).putExtra("input_uri", photo)
        val editor = Robolectric.buildActivity(SelectiveEditorActivity::class.java, intent).setup().get()
        val board = editor.binding.canvas.getMaskPointBoardView()
        // The range is selected first: brush the middle of the photo.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, board.width / 2f, board.height / 2f, 0))
        val adjustMenu = editor.binding.adjustPanel.getAdjustMenu()
        (((adjustMenu.getChildAt(0) as HorizontalScrollView).getChildAt(0) as LinearLayout).getChildAt(1) as TextView).performClick()
        // Brightness, dragged to its end and let go.
        val slider = adjustMenu.slider
        // width - 1 keeps the touch inside the slider at its far end, the largest value.
        val end = slider.width - 1f
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, end, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end, slider.height / 2f, 0))
        idle()
        val shown = (editor.binding.canvas.layers.imageView.drawable as BitmapDrawable).bitmap
        // The brushed centre is pushed to white, while the unbrushed corner at (5, 5) keeps the
        // photo's grey 100.
        assertEquals(Color.WHITE, shown.getPixel(100, 100))
        assertEquals(Color.rgb(100, 100, 100), shown.getPixel(5, 5))
        // Reset puts the range back to its starting 50 and the adjustments to 0.
        adjustMenu.binding.resetButton.performClick()
        assertEquals(listOf(50f, 0f), adjustMenu.adjustList.take(2).map { it.value })
    }

    @Test
    fun progressMessagesAndErrorsReachTheScreen() {
        viewModel.progressState.value = true
        viewModel.messageEvents.tryEmit("saved")
        idle()
        assertEquals(View.VISIBLE, activity.binding.progress.visibility)
        assertEquals("saved", ShadowToast.getTextOfLatestToast())

        viewModel.errorEvents.tryEmit(IllegalStateException())
        idle()
        // The error shows as exactly one MessageDialog with the fixed selective error text,
        // whatever the exception's message.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        val root = dialog.requireView()
        assertEquals(activity.getString(R.string.selective_error_message), root.requireViewById<TextView>(R.id.messageText).text)
        // It can't be dismissed by back or outside taps; only its close button leaves, and that
        // ends the activity.
        assertFalse(dialog.isCancelable)
        // Closing the error closes the editor.
        root.requireViewById<Button>(R.id.messageClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rangeValueSetsTheRangeAndConfirmTakesTheDrawnMask() {
        viewModel.setCurrentEdit(MaskedEdit(AdjustMode.Range))
        menu.adjustList = listOf(AdjustItem("Range", 30f), AdjustItem("Brightness", 10f))
        menu.selectItem("Range")
        callbacks.onAdjustmentsChanged(menu.adjustList)
        val edit = viewModel.uiState.value.current as MaskedEdit
        // The range is the menu value over 100, so 30 becomes 0.3. adjustValues keeps every item's
        // raw value by name, and the canvas gets the selected item's 30.
        assertEquals(0.3f, edit.range, 0.0001f)
        assertEquals(mapOf("Range" to 30f, "Brightness" to 10f), edit.adjustValues)
        assertEquals(30f, activity.binding.canvas.adjustValue)

        // Outside range mode only the values change.
        menu.selectItem("Brightness")
        callbacks.onAdjustmentsChanged(listOf(AdjustItem("Range", 80f), AdjustItem("Brightness", 40f)))
        // With Brightness selected, the new Range value of 80 is not applied as the range, which
        // stays 0.3.
        assertEquals(0.3f, viewModel.uiState.value.current!!.range, 0.0001f)

        val board = activity.binding.canvas.getMaskPointBoardView()
        // Before confirming, the board still accepts a touch as drawing.
        assertTrue(board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 20f, 0)))
        callbacks.onAdjustmentConfirmed(AdjustItem("Brightness", 40f))
        idle()
        // Locked: the board takes no more drawing.
        assertFalse(board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 40f, 0)))
        // The edit was in range mode, so it takes the drawn mask, then the menu's mode.
        val confirmed = viewModel.uiState.value.current as MaskedEdit
        assertNotNull(confirmed.maskData.maskBitmap)
        assertEquals(AdjustMode.fromKey("Brightness"), confirmed.mode)
    }

    @Test
    fun undoFallsBackToTheInitialStateAndRedoGoesForwardAgain() {
        val start = GlobalEdit(AdjustMode.Range)
        viewModel.setCurrentEdit(start)
        // Nothing recorded and no initial state: undo leaves the state as it is.
        callbacks.undo()
        assertEquals(start, viewModel.uiState.value.current)

        menu.adjustList = listOf(AdjustItem("Range", 20f))
        menu.selectItem("Range")
        // A global range change keeps the state before it as the initial one.
        callbacks.onAdjustmentsChanged(menu.adjustList)
        // pushHistory records the current state. The two pushes here make two history entries,
        // below which the pre-change start sits as the initial state.
        viewModel.pushHistory()
        val first = viewModel.uiState.value.current
        callbacks.applyAdjustment(AdjustItem("Brightness", 0f))
        viewModel.pushHistory()
        val second = viewModel.uiState.value.current

        // Two undos walk back first to the first entry and then past the history to the initial
        // start; two redos replay first and then second, in order.
        callbacks.undo()
        assertEquals(first, viewModel.uiState.value.current)
        callbacks.undo()
        assertEquals(start, viewModel.uiState.value.current)
        callbacks.redo()
        assertEquals(first, viewModel.uiState.value.current)
        callbacks.redo()
        assertEquals(second, viewModel.uiState.value.current)
    }
}
