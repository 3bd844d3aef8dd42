/*
 * Robolectric tests of MainEditorActivity opened on the filters service: filter preview and undo,
 * the compare button, saved pixels under a LUT and brightness, undo/redo enabling, wire and text
 * removal, stickers and templates. Most tests use a 40x30 orange photo. savedPixel registers a
 * fresh MediaStore row for each save through the shadow content resolver, so each save's bytes can
 * be decoded and sampled. shown draws the canvas by hand at the photo's size. The removal tests
 * use a generated white photo with one ring and one line. Each test waits for asynchronous state
 * with idleUntil and stops the per-instance Backend in tearDown.
 */
package ixvelio.app.remove.screen.editor

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import app.auth.Backend
import app.editor.EditorTab
import app.editor.PreviewActionHandler
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.ByteArrayOutputStream
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.decode
import ixvelio.app.remove.png
import ixvelio.app.remove.pngUri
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
class MainEditorTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()
    /**
     * The exact rgb(200, 120, 40) is what compare and the final undo are checked against, so it
     * must match this fill.
     */
    private val photo = png("photo.png", Color.rgb(200, 120, 40), 40, 30)

    @After
    fun tearDown() = backend.stop()

    /** The shared wait, failing the test when [done] never holds. */
    private fun idleUntil(done: () -> Boolean) = assertTrue(ixvelio.app.remove.idleUntil(done))

    /** The editor as the photo picker opens it: the picked image, the filters service, no template. */
    private fun open(photo: Uri = this.photo): MainEditorActivity {
        val intent = Intent(app, MainEditorActivity::class.java)
            .putExtra("uri", photo).putExtra("service", "filters").putExtra("source", "home")
            .putParcelableArrayListExtra("removed_image_data_list", ArrayList<android.os.Parcelable>())
        // setup() brings the activity to resume, so the binding and view model are ready on
        // return.
        return Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
    }

    /** Taps the filter [id] in the filter list of the filters tab, where the picker opens the editor. */
    private fun tapFilter(activity: MainEditorActivity, id: String) {
        val list = activity.binding.filterView.findViewById<RecyclerView>(R.id.recycler)!!
        // The position is recomputed on each call, because lutItems may arrive after the list
        // shows. Until the filter is listed it is -1, which has no holder, so the wait keeps
        // going.
        val position = { activity.viewModel.uiState.value.lutItems.indexOfFirst { it.id == id } }
        // The filter view must also be visible, not only bound.
        idleUntil { activity.binding.filterView.isVisible && list.findViewHolderForAdapterPosition(position()) != null }
        list.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    /** The backend stand-in's own filters, with no set-up: two categories, each followed by a divider but the last. */
    @Test
    fun backendFilterAppliesAsAnUndoStep() {
        val activity = open()
        val viewModel = activity.viewModel
        idleUntil { viewModel.uiState.value.lutItems.isNotEmpty() }
        val items = viewModel.uiState.value.lutItems
        // List order: the first category's two filters, its divider, then the second category's
        // filters.
        assertEquals(listOf("mono", "invert", "divider_Basic", "swap", "sepia"), items.map { it.id })
        // Applied through the handler directly, bypassing the list's click.
        PreviewActionHandler(activity).applyFilter(items[0])
        assertEquals("mono", viewModel.uiState.value.selectedFilter?.item?.id)
        // Applying a filter changes only the preview and the selection; the image uri stays that
        // of the photo.
        assertEquals(photo, viewModel.uiState.value.image)
        // The preview shows the image through the backend's mono LUT: pure red maps to grey.
        idleUntil { activity.binding.gpuImageView.currentFilter === activity.filter && activity.filter.lutImage != null }
        val lut = activity.filter.lutImage!!
        // The sample column scales with the LUT's width: at 512 wide it is column 60 of row 0.
        val red = lut.getPixel(lut.width * 60 / 512, 0)
        // Grey here means green and blue both equal red.
        assertEquals(listOf(Color.red(red), Color.red(red)), listOf(Color.green(red), Color.blue(red)))
        assertTrue(Color.red(red) in 50..90)
        PreviewActionHandler(activity).onUndo()
        assertEquals(null, viewModel.uiState.value.selectedFilter)
        // Undo clears the selection at once, but the preview drops its filter later, hence the
        // wait.
        idleUntil { activity.binding.gpuImageView.currentFilter == null }
        assertEquals(photo, viewModel.uiState.value.image)
    }

    /** The colour of the gallery copy that the editor's save writes, at [x], [y]. */
    private fun savedPixel(activity: MainEditorActivity, x: Int, y: Int): Int {
        val out = ByteArrayOutputStream()
        // Row ids count 1, 2, 3 across saves in one test, and the check below confirms the save
        // went to exactly the row registered for it.
        val next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (++saves).toLong())
        // Registering the stream sends whatever the save writes to that uri into out.
        shadowOf(app.contentResolver).registerOutputStream(next, out)
        activity.saveImage()
        idleUntil { activity.viewModel.saveState.value.saveResult != null }
        assertEquals(next, activity.viewModel.saveState.value.saveResult!!.uri)
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size()).getPixel(x, y)
    }
    /**
     * JUnit makes a new instance for each test, so the count restarts at 0 every test.
     */
    private var saves = 0

    private fun isGrey(colour: Int) =
        maxOf(Color.red(colour), Color.green(colour), Color.blue(colour)) - minOf(Color.red(colour), Color.green(colour), Color.blue(colour)) <= 3

    private fun assertGrey(colour: Int) = assertTrue(Integer.toHexString(colour), isGrey(colour))

    /** The colour that the editor's canvas draws at its middle, laid out at the photo's 40x30. */
    private fun shown(activity: MainEditorActivity): Int {
        val canvas = activity.binding.canvas
        canvas.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY))
        canvas.layout(0, 0, 40, 30)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        return bitmap.getPixel(20, 15)
    }

    @Test
    fun holdingCompareShowsTheOriginalOverTheFilteredImage() {
        val activity = open()
        idleUntil { activity.viewModel.uiState.value.lutItems.isNotEmpty() }
        PreviewActionHandler(activity).applyFilter(activity.viewModel.uiState.value.lutItems[0])
        // Waits for an opaque grey centre, which means the filtered image has been drawn.
        idleUntil { shown(activity).let { Color.alpha(it) == 255 && isGrey(it) } }
        val compare = activity.binding.compareButton
        // Pressing at (1, 1) holds compare down; while it is held the canvas shows the original
        // orange exactly.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleUntil { shown(activity) == Color.rgb(200, 120, 40) }
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Once released, the canvas shows the grey filtered image again without a wait.
        assertGrey(shown(activity))
    }

    @Test
    fun theFilterListShowsTheCategoriesAndATappedFilterShowsInThePreview() {
        val activity = open()
        tapFilter(activity, "mono")
        val tabs = activity.binding.filterView.findViewById<TabLayout>(R.id.tabs)!!
        // The category tabs are read from the tab layout in display order.
        assertEquals(listOf("Basic", "Colour"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("mono", activity.viewModel.uiState.value.selectedFilter?.lut?.id)
        idleUntil { shown(activity).let { Color.alpha(it) == 255 && isGrey(it) } }
        assertGrey(shown(activity))
    }

    /** Under the red/blue swap LUT, taken at its own 512 px and lossless, a blue comes out as the red it maps to. */
    @Test
    fun aTappedFiltersLutMapsTheSavedPixelsAsItSays() {
        val activity = open(png("blue.png", Color.rgb(30, 30, 220), 40, 30))
        tapFilter(activity, "swap")
        idleUntil { activity.filter.lutImage != null }
        // The LUT is kept at its full 512 px width, which the exact colour check below depends on.
        assertEquals(512, activity.filter.lutImage!!.width)
        val saved = savedPixel(activity, 20, 15)
        // Each channel of the saved centre must be within ±3 of (222, 28, 28), allowing for
        // rounding in the LUT and the encode.
        assertTrue(Integer.toHexString(saved), listOf(Color.red(saved) - 222, Color.green(saved) - 28, Color.blue(saved) - 28).all { it in -3..3 })
    }

    @Test
    fun undoAndRedoAreOffUntilThereIsHistoryForThem() {
        val activity = open()
        // Children 1 and 2 of the top bar are undo and redo.
        val (undo, redo) = listOf(1, 2).map { activity.binding.topAppBar.getChildAt(it) }
        idleUntil { activity.viewModel.uiState.value.lutItems.isNotEmpty() }
        // Checked only after the filter list has loaded, so the buttons are tested in a settled
        // editor.
        assertEquals(listOf(false, false), listOf(undo.isEnabled, redo.isEnabled))
        tapFilter(activity, "mono")
        idleUntil { undo.isEnabled }
        assertEquals(false, redo.isEnabled)
        // With one step in the history, undoing it disables undo and enables redo.
        undo.performClick()
        idleUntil { redo.isEnabled }
        assertEquals(listOf(false, true), listOf(undo.isEnabled, redo.isEnabled))
    }

    @Test
    fun filterAndAdjustmentReachTheSavedPixelsAndUndoTakesThemOff() {
        // Set before the editor opens, so the saved pixels below carry no watermark.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("IS_WATERMARK_AVAILABLE" to "false"))
        val activity = open()
        idleUntil { activity.viewModel.uiState.value.lutItems.isNotEmpty() }
        val handler = PreviewActionHandler(activity)
        handler.applyFilter(activity.viewModel.uiState.value.lutItems[0])
        // The adjust menu's Brightness slider, let go at +20.
        val brightness = activity.binding.menuView.menuAdjust.getChildAt(1) as SeekBar
        // Progress is offset by 100, so 120 stands for +20.
        brightness.progress = 120
        // Setting progress alone commits nothing; the stop-tracking callback applies the
        // adjustment as a step.
        shadowOf(brightness).onSeekBarChangeListener.onStopTrackingTouch(brightness)
        val both = savedPixel(activity, 20, 15)
        assertGrey(both)
        // Undo removes the last step, the brightness, and leaves the filter in place.
        handler.onUndo()
        // The filter alone: the same grey, 20% of full brightness darker.
        val lut = savedPixel(activity, 20, 15)
        assertGrey(lut)
        // 20% of 255 is 51, and the window 48..54 allows ±3 for rounding.
        assertTrue(Color.red(both) - Color.red(lut) in 48..54)
        // The second undo removes the filter as well, so the saved centre returns to the photo's
        // orange within ±3.
        handler.onUndo()
        val photo = savedPixel(activity, 20, 15)
        assertTrue(listOf(Color.red(photo) - 200, Color.green(photo) - 120, Color.blue(photo) - 40).all { it in -3..3 })
    }

    /** A white 160x120 photo with a ring (a glyph) round 40,40 and a wire along row 100. */
    private fun textAndWirePhoto(): Uri {
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 2f }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(40f, 40f, 8f, paint)
            drawLine(0f, 100f, 160f, 100f, paint)
        }
        return pngUri("wires.png", bitmap)
    }

    /** The editor's image after [service] ran on the text-and-wire photo. */
    private fun removed(service: String): Bitmap {
        val photo = textAndWirePhoto()
        val activity = open(photo)
        // Runs the removal service on the editor's current image, without a tool screen.
        MainEditorActivity.openTool(activity, service)
        // The result is a new image uri; the service is also recorded as the last undo step.
        idleUntil { activity.viewModel.uiState.value.image != photo }
        assertEquals(service, activity.viewModel.editHistory.undoStack.last().service)
        return decode(activity.viewModel.uiState.value.image.path)
    }

    /**
     * The strokes are black on white, so a dark pixel means the stroke is still there.
     */
    private fun isDark(colour: Int) = Color.red(colour) < 100

    @Test
    fun wireRemovalErasesTheWireAndKeepsTheText() {
        val edited = removed("remove_wire")
        // (80, 100) lies on the line and (40, 32) on the top of the ring (40 - 8); after wire
        // removal only the ring stays dark.
        assertEquals(listOf(false, true), listOf(isDark(edited.getPixel(80, 100)), isDark(edited.getPixel(40, 32))))
    }

    @Test
    fun textRemovalErasesTheTextAndKeepsTheWire() {
        val edited = removed("remove_text")
        // The same two points as for the wire, with the expected results reversed.
        assertEquals(listOf(false, true), listOf(isDark(edited.getPixel(40, 32)), isDark(edited.getPixel(80, 100))))
    }

    @Test
    fun textRemovalWhereTheScanFindsNoTextLeavesTheImageAndFails() {
        // The plain orange photo has no glyph, so the text scan finds nothing to remove.
        val activity = open()
        MainEditorActivity.openTool(activity, "remove_text")
        idleUntil { activity.viewModel.uiState.value.failed }
        // A failed removal leaves the image uri unchanged.
        assertEquals(photo, activity.viewModel.uiState.value.image)
    }

    @Test
    fun wireRemovalWhoseScanTheBackendFailsShowsTheConnectionDialog() {
        val activity = open()
        val dialogShown = { activity.supportFragmentManager.fragments.any { it is Xd.PermissionDialogFragment } }
        // Idling first lets any dialog from startup show, so the check below sees the state before
        // the failure.
        ixvelio.app.remove.idle()
        assertEquals(false, dialogShown())
        // With the server stopped, the wire scan's request fails.
        backend.server.stop()
        MainEditorActivity.openTool(activity, "remove_wire")
        idleUntil { activity.viewModel.uiState.value.failed }
        idleUntil(dialogShown)
    }

    @Test
    fun aPickedStickerIsPlacedOverTheImageAsAnUndoStep() {
        val activity = open()
        // The photo's own uri serves as the sticker's url.
        val sticker = ixvelio.app.remove.screen.editor.stickers.pager.StickerPageItem(photo.toString())
        PreviewActionHandler(activity).onStickerSelected(sticker)
        val state = activity.viewModel.uiState.value
        // The sticker goes into customView while the base image stays the photo.
        assertEquals(listOf(listOf(sticker), photo), listOf(state.customView?.stickers, state.image))
        assertEquals("stickers", activity.viewModel.editHistory.undoStack.last().service)
        PreviewActionHandler(activity).onUndo()
        // Undoing the sticker step removes the whole customView, not just the sticker.
        assertEquals(null, activity.viewModel.uiState.value.customView)
    }

    @Test
    fun aTemplateTappedOnTheTemplatesTabHoldsThePhotoInItsSlot() {
        val activity = open()
        // Switches tab through the view model rather than by tapping the tab.
        activity.viewModel.onTabSelected(EditorTab.TEMPLATES, "templates")
        val menu = activity.binding.menuView.menuTemplate
        // The stand-in's five templates, the first (1080x1080) with one photo slot.
        idleUntil { menu.isVisible && menu.controller.adapter.itemCount == 5 }
        idleUntil { menu.recycler.findViewHolderForAdapterPosition(0) != null }
        menu.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The 40x30 photo fills the slot whole, 1080x810 in the middle, over the template's served background.
        idleUntil { activity.viewModel.uiState.value.image.path!!.let { !it.endsWith("photo.png") && decode(it).width == 1080 } }
        val shown = decode(activity.viewModel.uiState.value.image.path)
        // The 40x30 photo scaled to 1080x810 spans rows 135 to 944, so (540, 540) is photo and
        // (540, 60) is background above it.
        val middle = shown.getPixel(540, 540)
        val template = activity.viewModel.uiState.value.template!!
        // The served background is fetched from its URL, and its first pixel is taken as the
        // template's background colour.
        val background = java.net.URL(template.background!!.image!!.path).openStream().use(BitmapFactory::decodeStream).getPixel(0, 0)
        assertTrue(Color.red(middle) > 180 && Color.blue(middle) < 70 && near(shown.getPixel(540, 60), background))
        assertEquals("square-1", template.id)
        // A template with no photo slot shows its background alone.
        val before = activity.viewModel.uiState.value.image
        // Scrolled first because position 1 may have no bound holder.
        menu.recycler.scrollToPosition(1)
        idleUntil { menu.recycler.findViewHolderForAdapterPosition(1) != null }
        menu.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits for both the new template id and a new image, since the template may change before
        // its render is done.
        idleUntil { activity.viewModel.uiState.value.let { it.template?.id == "square-2" && it.image != before } }
        val slotless = activity.viewModel.uiState.value.template!!
        val served = java.net.URL(slotless.background!!.image!!.path).openStream().use(BitmapFactory::decodeStream).getPixel(0, 0)
        // The second template's background must differ from the first one's, so that matching it
        // shows the new background was drawn.
        assertTrue(served != background && near(decode(activity.viewModel.uiState.value.image.path).getPixel(540, 540), served))
    }

    /** Whether two colours differ by at most a JPEG's rounding in each channel. */
    private fun near(a: Int, b: Int) = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(a) - it(b)) < 12 }
}
