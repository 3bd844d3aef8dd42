/*
 * Runs the remove-background flow end to end under Robolectric with native graphics, so bitmaps
 * hold real pixels. Each test makes a white 40x30 PNG, with or without a red box, and opens
 * RemoveBackgroundActivity on it. It then polls the editor view model until a cut-out or the
 * no-object side effect appears. Helpers brush the refine page's mask at image pixels, pick bar
 * buttons by index and follow the panel to the edit-background page. Gallery saves are caught by
 * one shared output stream. Remote config defaults and the save counter outlive each test, so
 * config is reset in tearDown and the counter is set where it matters.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.graphics.drawable.ColorDrawable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import app.auth.Backend
import app.removebg.flow.NoObjectState
import editor.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pngUri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.ImageButton
import java.io.ByteArrayOutputStream
import popup.SaveImageDialogFragment
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import dialog.UnlockDialogFragment
import ixvelio.app.remove.idle
import app.util.getSaveCounter
import app.util.saveCounter
import ixvelio.app.remove.data.SaveCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * Kept as the value returned by loadIntoKoin and stopped in tearDown after the config reset.
     */
    private val backend = Backend(app).loadIntoKoin()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() {
        // The config outlives each test in this JVM: the next test starts on the app's own again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to ""))
        backend.stop()
    }

    /** A white 40x30 photo, with a red box (10, 5, 30, 25) in it when [withObject]. */
    private fun photo(withObject: Boolean): Uri {
        // ARGB_8888 keeps a full alpha channel. drawRect's right and bottom edges are exclusive
        // here, so the red covers x 10 to 29 and y 5 to 24, which is Rect(10, 5, 30, 25).
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (withObject) Canvas(bitmap).drawRect(10f, 5f, 30f, 25f, Paint().apply { color = Color.RED })
        return pngUri("input.png", bitmap)
    }

    /** Opens the screen on [uri] as its callers do and waits until [done] holds for its view model. */
    private fun open(uri: Uri, done: (RemoveBackgroundEditorViewModel) -> Boolean): RemoveBackgroundActivity {
        // The image travels under the extra key input_uri, the same key the screen's callers use.
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("input_uri", uri)
        val activity = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).setup().get()
        val viewModel = activity.getToolViewModel() as RemoveBackgroundEditorViewModel
        // The result of idleUntil is ignored, so open returns even if done never held. Callers
        // then fail on their own checks, often on a null !!.
        idleUntil { done(viewModel) }
        return activity
    }

    /**
     * Shorthand for the tool view model as the editor view model. The cast throws if the activity
     * holds any other kind.
     */
    private val RemoveBackgroundActivity.removal get() = getToolViewModel() as RemoveBackgroundEditorViewModel

    /** Opaque red, up to the JPEG the upload was saved as. */
    private fun assertRed(pixel: Int) =
        assertEquals(listOf(255, 1, 0, 0), listOf(Color.alpha(pixel), Color.red(pixel) / 240, Color.green(pixel) / 16, Color.blue(pixel) / 16))

    @Test
    fun photoComesBackCutOutAlongTheObject() {
        val removed = open(photo(true)) { it.getResultFlow().value != null }.removal.getResultFlow().value!!
        // The reported object box equals the drawn red box exactly.
        assertEquals(Rect(10, 5, 30, 25), removed.objectBox)
        val result = decode(removed.resultUri.path)
        // (3, 3) is white ground outside the box, so the cut-out must be fully transparent there.
        assertEquals(0, Color.alpha(result.getPixel(3, 3)))
        // assertRed allows JPEG drift. For example, (255, 254, 3, 2) gives 254 / 240 = 1, 3 / 16 =
        // 0 and 2 / 16 = 0 and passes. A red below 240, or a green or blue of 16 or more, fails,
        // and alpha must be exactly 255.
        assertRed(result.getPixel(20, 15))
        // (10, 10) lies inside the box whether the object image is cropped to it or not, since
        // (10, 10) and (20, 15) are both red in the photo.
        assertRed(decode(removed.objecturi.path).getPixel(10, 10))
    }

    @Test
    fun photoWithNothingInItShowsTheNoObjectDialog() {
        // With no object, the view model emits NoObjectState as its side effect, compared by
        // identity, and leaves the result null.
        val activity = open(photo(false)) { it.sideEffect.value === NoObjectState }
        assertNull(activity.removal.getResultFlow().value)
        // Idling commits the dialog's fragment transaction; single then needs exactly one
        // DialogFragment on the activity.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val found = ArrayList<View>()
        // Searches the dialog's view tree for the no-object message, matched as text.
        dialog.requireView().findViewsWithText(found, app.getString(R.string.remove_bg_no_object_message), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.size)
        // Its OK closes the screen, which has nothing to refine.
        dialog.requireView().findViewById<View>(R.id.messageClose)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** The view's point at the centre of the image's pixel ([x], [y]). */
    private fun at(view: RemoveBackgroundEditorView, x: Int, y: Int): Pair<Float, Float> {
        // The view must already have a mask, so callers wait for it before mapping.
        val mask = view.getMaskBitmap()!!
        // Fit-centre mapping. For a 40x30 mask in a 400x200 view, scale is min(10, 6.67) = 6.67
        // and x gets (400 − 266.7) / 2 = 66.7 of margin. Pixel (20, 15) then lands at 66.7 + 20.5
        // × 6.67 ≈ 203.3 and 0 + 15.5 × 6.67 ≈ 103.3.
        val scale = minOf(view.width / mask.width.toFloat(), view.height / mask.height.toFloat())
        return (view.width - mask.width * scale) / 2 + (x + 0.5f) * scale to (view.height - mask.height * scale) / 2 + (y + 0.5f) * scale
    }

    /** A short stroke on [view] at the image's pixel ([x], [y]). */
    private fun brush(view: RemoveBackgroundEditorView, x: Int, y: Int) {
        val (vx, vy) = at(view, x, y)
        // Down, move and up at 0, 10 and 20 ms. Each event sits i view pixels to the right, so the
        // stroke is two view pixels long around the pixel's centre.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, vx + i, vy, 0))
        }
    }

    /**
     * Reads the mask in image coordinates, not the view's.
     */
    private fun maskAlpha(view: RemoveBackgroundEditorView, x: Int, y: Int) = Color.alpha(view.getMaskBitmap()!!.getPixel(x, y))

    @Test
    fun refineBrushesTheMaskWithUndoRedoThenGetsAColourBackground() {
        // Set before opening so the screen reads it; tearDown puts back the app's own.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"enableMelvoVan\":true}"))
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.removeBackgroundNavHost)!!
        val editor = navHost.childFragmentManager.primaryNavigationFragment as RemoveBackgroundMainEditorFragment
        val binding = editor.binding!!
        val view = binding.editorView
        // at needs both a mask and a laid-out width, or its scale would be zero.
        idleUntil { view.getMaskBitmap() != null && view.width > 0 }
        // The cut-out's mask: the object kept, the ground gone.
        assertEquals(listOf(255, 0), listOf(maskAlpha(view, 20, 15), maskAlpha(view, 3, 3)))
        // Tab 1 erases. The wait confirms restore mode is off before the stroke.
        binding.brushTabs.getTabAt(1)!!.select()
        idleUntil { !view.isRestoreMode }
        brush(view, 20, 15)
        assertEquals(0, maskAlpha(view, 20, 15))
        // Undo brings the pixel back to 255 and redo clears it again, so the single stroke is a
        // single history step.
        binding.undoButton.performClick()
        assertEquals(255, maskAlpha(view, 20, 15))
        binding.redoButton.performClick()
        assertEquals(0, maskAlpha(view, 20, 15))
        // Tab 0 restores: brushing the ground at (3, 3) brings it back into the mask.
        binding.brushTabs.getTabAt(0)!!.select()
        idleUntil { view.isRestoreMode }
        brush(view, 3, 3)
        assertEquals(255, maskAlpha(view, 3, 3))
        // Holding compare shows the photo itself: its ground, cleared from the mask, is white.
        binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Draws the whole view into a bitmap while compare is held down.
        val shown = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // (37, 27) is ground away from both strokes, so it is cleared in the mask but shown in the
        // photo.
        val (gx, gy) = at(view, 37, 27)
        assertEquals(Color.WHITE, shown.getPixel(gx.toInt(), gy.toInt()))
        // The up event releases compare.
        binding.compareButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // The panel's edit-background takes the refined cut-out to the edit-background page.
        binding.actionButton.performClick()
        idleUntil { binding.panelContainer.findViewById<View>(R.id.editBackgroundButton) != null }
        binding.panelContainer.findViewById<View>(R.id.editBackgroundButton)!!.performClick()
        idleUntil { (navHost.childFragmentManager.primaryNavigationFragment as? EditBackgroundFragment)?.viewModel?.uiState?.value?.objectBitmap != null }
        val page = navHost.childFragmentManager.primaryNavigationFragment as EditBackgroundFragment
        val cutOut = page.viewModel.uiState.value.objectBitmap!!
        // The erased stroke is gone from the object; the rest of it stays, and the restored ground shows the photo's white.
        assertEquals(listOf(0, 255, Color.WHITE), listOf(Color.alpha(cutOut.getPixel(20, 15)), Color.alpha(cutOut.getPixel(12, 7)), cutOut.getPixel(3, 3)))
        // The background list fills asynchronously, so a tile is clicked only once it has items.
        idleUntil { page.binding!!.backgroundList.adapter!!.itemCount > 0 }
        // 0 is the custom-colour tile; the second swatch (#000000) is at 4.
        page.binding!!.backgroundList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The chosen colour arrives as a ColorDrawable on the background image; any other drawable
        // makes the cast throw.
        idleUntil { page.binding!!.editBackgroundView.backgroundImage.drawable != null }
        assertEquals(Color.BLACK, (page.binding!!.editBackgroundView.backgroundImage.drawable as ColorDrawable).color)
    }

    /** The refine page of [activity], once its canvas shows the cut-out. */
    private fun refinePage(activity: RemoveBackgroundActivity): RemoveBackgroundMainEditorFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.removeBackgroundNavHost)!!
        // The nav host's primary child fragment is the refine page; the cast throws if another
        // page is primary.
        val editor = navHost.childFragmentManager.primaryNavigationFragment as RemoveBackgroundMainEditorFragment
        // Waits for a mask and a laid-out width, the same conditions that at and brush need.
        idleUntil { editor.binding!!.editorView.getMaskBitmap() != null && editor.binding!!.editorView.width > 0 }
        return editor
    }

    /** Erases the object's (20, 15) and restores the ground's (3, 3) on [editor]'s canvas. */
    private fun eraseAndRestore(editor: RemoveBackgroundMainEditorFragment) {
        // Leaves three known pixels: (20, 15) erased, (3, 3) restored with the photo's white, and
        // (12, 7) untouched inside the box.
        val binding = editor.binding!!
        binding.brushTabs.getTabAt(1)!!.select()
        idleUntil { !binding.editorView.isRestoreMode }
        brush(binding.editorView, 20, 15)
        binding.brushTabs.getTabAt(0)!!.select()
        idleUntil { binding.editorView.isRestoreMode }
        brush(binding.editorView, 3, 3)
    }

    /** The bar's cancel, save and share buttons. */
    private fun barButtons(editor: RemoveBackgroundMainEditorFragment): List<ImageButton> =
        editor.binding!!.bottomBar.let { bar -> (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>() }

    /** The gallery's bytes, as the app writes its next saves. */
    private fun gallery() = ByteArrayOutputStream().also { out ->
        (0..3).forEach { shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.toLong()), out) }
    }

    /** Alpha at (20, 15) (erased), (3, 3) (restored) and (12, 7) (kept), and the colour at (3, 3): the photo's white. */
    private fun brushedPixels(saved: Bitmap) =
        listOf(Color.alpha(saved.getPixel(20, 15)), Color.alpha(saved.getPixel(3, 3)), Color.alpha(saved.getPixel(12, 7)), saved.getPixel(3, 3))

    @Test
    fun saveWritesTheBrushedCutOutAndShowsTheSavedDialog() {
        // gallery registers one shared stream for the media uris with ids 0 to 3, so whichever of
        // them the save uses, its bytes land in saved.
        val saved = gallery()
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        val editor = refinePage(activity)
        eraseAndRestore(editor)
        // Among the bar's ImageButtons, index 0 is cancel, 1 is save and 2 is share. The count
        // text is not an ImageButton, so it is skipped.
        barButtons(editor)[1].performClick()
        // The save dialog appearing marks the write as finished before the bytes are decoded.
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveImageDialogFragment } }
        val png = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // Expects 0 at (20, 15), 255 at the restored (3, 3) and the untouched (12, 7), and white
        // at (3, 3).
        assertEquals(listOf(0, 255, 255, Color.WHITE), brushedPixels(png))
    }

    @Test
    fun shareOffersTheSavedBrushedCutOutToOtherApps() {
        val saved = gallery()
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        val editor = refinePage(activity)
        eraseAndRestore(editor)
        barButtons(editor)[2].performClick()
        // peek leaves the started intent in place for nextStartedActivity to take.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the send intent in EXTRA_INTENT; the !! fails if it is missing.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), listOf(chooser.action, send.action))
        // The file shared is the gallery's saved one.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertEquals(listOf(0, 255, 255, Color.WHITE), brushedPixels(BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())))
    }

    @Test
    fun cancelOnTheBarLeavesTheRefinePage() {
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        // Cancel finishes the whole activity instead of only going back a page.
        barButtons(refinePage(activity))[0].performClick()
        assertTrue(activity.isFinishing)
    }

    /** The edit-background page that the panel's button opens from [editor], once it shows its cut-out and list. */
    private fun editBackgroundPage(activity: RemoveBackgroundActivity, editor: RemoveBackgroundMainEditorFragment): EditBackgroundFragment {
        val binding = editor.binding!!
        binding.actionButton.performClick()
        idleUntil { binding.panelContainer.findViewById<View>(R.id.editBackgroundButton) != null }
        binding.panelContainer.findViewById<View>(R.id.editBackgroundButton)!!.performClick()
        val pages = activity.supportFragmentManager.findFragmentById(R.id.removeBackgroundNavHost)!!.childFragmentManager
        // The as? cast keeps the poll false while another page is still primary. Readiness needs
        // both a cut-out and a non-empty background list.
        idleUntil { (pages.primaryNavigationFragment as? EditBackgroundFragment)?.let { it.viewModel.uiState.value.objectBitmap != null && it.binding!!.backgroundList.adapter!!.itemCount > 0 } == true }
        return pages.primaryNavigationFragment as EditBackgroundFragment
    }

    @Test
    fun addBackgroundWithTheAppsOwnConfigOpensEditBackgroundOnTheBrushedCutOut() {
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        val editor = refinePage(activity)
        eraseAndRestore(editor)
        // With the app's own config, which tearDown restores, the page's cut-out carries the same
        // brushed pixels a save writes.
        val cutOut = editBackgroundPage(activity, editor).viewModel.uiState.value.objectBitmap!!
        assertEquals(listOf(0, 255, 255, Color.WHITE), brushedPixels(cutOut))
    }

    @Test
    fun editBackgroundOffersThePaletteAndHandsThePhotoToMoreEditingTools() {
        val input = photo(true)
        val activity = open(input) { it.getResultFlow().value != null }
        val page = editBackgroundPage(activity, refinePage(activity))
        // The custom-colour tile, then each of the palette's 20 colours after a spacer.
        assertEquals(41, page.binding!!.backgroundList.adapter!!.itemCount)
        // The option layout starts an activity whose data is the edit uri built from the original
        // input uri, not from the cut-out.
        page.binding!!.optionLayout.performClick()
        assertEquals(Uri.parse("magiccut://edit?uri=$input"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun canvasFitsInItsBoxAboveTheBrushTabs() {
        val binding = refinePage(open(photo(true)) { it.getResultFlow().value != null }).binding!!
        val view = binding.editorView
        val box = view.parent as View
        // The width is checked against the parent's. The view's bottom, offset by the parent's
        // top, must not pass the tabs' top.
        assertTrue(view.width <= box.width && box.top + view.bottom <= binding.brushTabs.top)
    }

    @Test
    fun theRefineBarShowsTheFreeSavesLeftAndEachEditBackgroundSaveCountsUntilTheyAreUsed() {
        // Allows two free editor_preview saves.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to """{"dailyLimitUsage":{"editor_preview":2}}"""))
        // One of the two free saves is used (the DataStore outlives each test in this JVM).
        val used = CoroutineScope(Dispatchers.IO).launch { saveCounter(SaveCounter(editorPreview = 1)) }
        idleUntil { used.isCompleted }
        val saved = gallery()
        val activity = open(photo(true)) { it.getResultFlow().value != null }
        // A lambda, so each call finds the current child fragment manager as pages change.
        val pages = { activity.supportFragmentManager.findFragmentById(R.id.removeBackgroundNavHost)!!.childFragmentManager }
        // The count beside the refine bar's cancel.
        val left = { (pages().primaryNavigationFragment as? RemoveBackgroundMainEditorFragment)?.binding?.bottomBar?.let { (it.getChildAt(it.childCount - 1) as TextView).text.toString() } }
        // A limit of 2 with 1 used leaves 1.
        assertTrue(idleUntil { left() == "1" })

        // The last free save, on the edit-background page: saved and counted, and the page goes back.
        editBackgroundPage(activity, refinePage(activity)).binding!!.saveButton.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.edit_background_saved) })
        // Some bytes reached the gallery stream.
        assertTrue(saved.size() > 0)
        // The count is now 2 of 2, so 0 shows once the page is back on refine.
        assertTrue(idleUntil { left() == "0" })

        // The next save on the page finds them used: the unlock dialog, and nothing written or counted.
        saved.reset()
        // Opens edit background again from the refine page the save returned to.
        val page = editBackgroundPage(activity, refinePage(activity))
        page.binding!!.saveButton.performClick()
        // The unlock dialog is a child fragment of the page, not of the activity.
        assertTrue(idleUntil { page.childFragmentManager.fragments.any { it is UnlockDialogFragment } })
        // Drains pending work so a late write or count would show before the check.
        idle()
        // Nothing was written, and editorPreview is still 2.
        assertEquals(listOf(0, 2), listOf(saved.size(), runBlocking { getSaveCounter() }.editorPreview))
    }
}
