/*
 * Robolectric tests that open MainEditorActivity on a generated 200x150 photo and drive its text,
 * sticker, tools and assistant tabs with real view clicks. Results are checked in two places: in a
 * hand-laid-out draw of the editor canvas (shown) and in the gallery file that saveImage writes
 * (saved). Each test instance builds its own Backend before any activity, and tearDown stops it
 * and clears the shared MediaRows.files. Most checks wait on the view model's uiState, editHistory
 * or saveState through idleUntil, which fails the test if the condition never holds.
 */
package ixvelio.app.remove.screen.editor

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.auth.Backend
import app.editor.EditorTab
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.png
import ixvelio.app.remove.passportmaker.screen.home.PassportMakerHomeComposeActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.picker.ui.MediaRows
import ixvelio.app.remove.screen.picker.ui.openFromHome
import ixvelio.app.remove.screen.picker.ui.startedScreen
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.selective.SelectiveEditorActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.assistant.view.AssistantSuggestionView
import ixvelio.app.remove.screen.editor.customview.ServiceItemView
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

/** The editor's text, sticker, tools and assistant tabs, opened as the photo picker opens the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorToolsTest {
    /**
     * The Robolectric application, cast to the app's own class; the cast throws while the test
     * class is being built if the running application is of another type.
     */
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * Built as a field, so the backend exists and is loaded before setup() creates the editor;
     * tearDown stops it again.
     */
    private val backend = Backend(app).loadIntoKoin()
    /**
     * The photo's single fill colour. The sticker test compares a saved corner pixel against it
     * exactly, so that pixel must come through the save unchanged.
     */
    private val ground = Color.rgb(20, 40, 90)
    /**
     * 200x150 matches the sizes that shown lays out and that whiteInTheMiddle samples, so changing
     * it means changing those too.
     */
    private val photo = png("photo.png", ground, 200, 150)

    @After
    fun tearDown() {
        // MediaRows.files outlives a single test, so clearing it stops the next test from finding
        // this test's saved rows.
        MediaRows.files.clear()
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) = assertTrue(ixvelio.app.remove.idleUntil(done))

    /**
     * Opens the editor directly with the extras the picker passes, skipping home and the picker.
     */
    private fun open(service: String): MainEditorActivity {
        val intent = Intent(app, MainEditorActivity::class.java)
            .putExtra("uri", photo).putExtra("service", service).putExtra("source", "home")
            .putParcelableArrayListExtra("removed_image_data_list", ArrayList<android.os.Parcelable>())
        // setup() runs create, start and resume, so the binding and the view model exist on
        // return.
        return Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
    }

    /** Taps the editor's tab [tab] (all tabs show, the assistant's too). */
    private fun tap(activity: MainEditorActivity, tab: EditorTab) = activity.binding.tabLayout.getTabAt(tab.ordinal)!!.view.performClick()

    /** What the editor's canvas shows, laid out at the photo's 200x150. */
    private fun shown(activity: MainEditorActivity): Bitmap {
        // The canvas is measured and laid out by hand at the photo's size, so drawn pixel
        // coordinates match the photo's: (100, 75) is its centre.
        val canvas = activity.binding.canvas
        canvas.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        canvas.layout(0, 0, 200, 150)
        return Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).also { canvas.draw(Canvas(it)) }
    }

    /** The gallery copy that the editor's save writes. */
    private fun saved(activity: MainEditorActivity): Bitmap {
        // install() has to come before saveImage so that the save's insert is recorded in
        // MediaRows.files, where the returned row is looked up.
        MediaRows.install()
        activity.saveImage()
        // The save runs asynchronously and only sets saveResult once the file is written.
        idleUntil { activity.viewModel.saveState.value.saveResult != null }
        return decode(MediaRows.files.getValue(ContentUris.parseId(activity.viewModel.saveState.value.saveResult!!.uri)).path)
    }

    /** How many pixels in the middle of [bitmap] are near white. */
    private fun whiteInTheMiddle(bitmap: Bitmap) =
        (60 until 140).sumOf { x -> (55 until 100).count { y -> bitmap.getPixel(x, y).let { Color.red(it) > 200 && Color.blue(it) > 200 } } }

    @Test
    fun homesAddTextOpensTheTextInputAndATypedTextIsDrawnOnThePhotoAndInTheSave() {
        // Goes through home's "Add Text" entry and the picker with this photo, then returns the
        // editor that they open.
        val editor = openFromHome("Add Text", photo, MainEditorActivity::class.java)
        // The editor can start the text input after it has loaded, so the test waits until a
        // request for a result is recorded.
        idleUntil { shadowOf(editor).peekNextStartedActivityForResult() != null }
        // Reading nextStartedActivityForResult consumes that entry, so only one screen is checked
        // here.
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(EditorTextInputActivity::class.java.name, started.intent.component!!.className)
        val inputScreen = Robolectric.buildActivity(EditorTextInputActivity::class.java, started.intent).setup()
        // Re-fetched on each call, because recreate() replaces the activity and its views; child 0
        // is the text field and child 1 the confirm button.
        fun form() = inputScreen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        (form().getChildAt(0) as EditText).setText("HI")
        // The typed text outlives the screen's recreation, as on a rotation.
        inputScreen.recreate()
        (form().getChildAt(1) as Button).performClick()
        // After recreate(), get() returns the new instance, which is the one whose button set the
        // result.
        val input = inputScreen.get()
        // The original request intent goes back with the result, so the editor can match it to its
        // request.
        shadowOf(editor).receiveResult(started.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)

        assertEquals(listOf("HI"), editor.viewModel.uiState.value.customView?.texts)
        // The dark blue ground has no pixel with red and blue above 200, so more than 20 such
        // pixels in the 80x45 middle window can only come from the drawn text.
        idleUntil { whiteInTheMiddle(shown(editor)) > 20 }
        // The same threshold applied to the saved file shows the text is part of the written
        // pixels, not just the preview.
        assertTrue(whiteInTheMiddle(saved(editor)) > 20)
    }

    @Test
    fun aStickerPickedInTheStickerMenuIsDrawnOnThePhotoAndInTheSave() {
        // Opened on the filters service, so the sticker menu only appears after its tab is tapped.
        val editor = open("filters")
        tap(editor, EditorTab.STICKERS)
        val menu = editor.binding.menuView.menuSticker
        assertEquals(View.VISIBLE, menu.visibility)
        // The backend's two sticker tabs, a page each; the first sticker of the first is a green circle.
        idleUntil { menu.adapter.itemCount == 2 }
        // The pager's first child is the RecyclerView that holds its pages; position 0 is the
        // first tab's page.
        val pages = menu.binding.pager.getChildAt(0) as RecyclerView
        // Waits until the first page has bound two sticker views, so that child 0 can be tapped.
        idleUntil { (pages.findViewHolderForAdapterPosition(0)?.itemView as ViewGroup?)?.childCount == 2 }
        (pages.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()

        assertTrue(editor.viewModel.uiState.value.customView!!.stickers.single().url.endsWith("/green_circle.png"))
        assertEquals("stickers", editor.viewModel.editHistory.undoStack.last().service)
        // A loose test for green that tolerates scaling and blending at the sticker's edge.
        val isGreen = { colour: Int -> Color.green(colour) > 180 && Color.red(colour) < 60 }
        idleUntil { isGreen(shown(editor).getPixel(100, 75)) }
        val save = saved(editor)
        // The centre of the save is green while the far corner (190, 10) is exactly ground, so the
        // sticker covers only the middle and the save leaves the rest untouched.
        assertEquals(listOf(true, ground), listOf(isGreen(save.getPixel(100, 75)), save.getPixel(190, 10)))
    }

    @Test
    fun withTheBackendDownTheStickerMenuShowsTheBundledStickers() {
        // The server is stopped before the editor opens, so the sticker request fails from the
        // start.
        backend.server.stop()
        val editor = open("filters")
        tap(editor, EditorTab.STICKERS)
        val menu = editor.binding.menuView.menuSticker
        idleUntil { menu.adapter.itemCount == 2 }
        // The first sticker of the first tab comes from the app's assets rather than from the
        // server.
        assertEquals("file:///android_asset/stickers/green_circle.png", menu.adapter.tabs[0].stickers[0].url)
    }

    @Test
    fun theToolsTabFromHomeRunsEnhanceInTheEditorAndOpensEachToolWithAScreenOfItsOwnOnTheEditedImage() {
        // Opened through home's "Filter" entry, so the tools tab starts hidden until it is tapped.
        val editor = openFromHome("Filter", photo, MainEditorActivity::class.java)
        tap(editor, EditorTab.TOOLS)
        val menu = editor.binding.menuView
        assertEquals(View.VISIBLE, menu.menuTools.visibility)
        idleUntil { menu.toolsController.adapter.itemCount > 0 }
        // tapTool uses the index into allTools as the adapter position, so the adapter has to list
        // the tools in this same order.
        val tools = menu.allTools.map { it.key }
        // Off-screen positions have no bound holder, so tapTool scrolls first and waits for
        // binding before it clicks.
        val tapTool = { key: String ->
            menu.menuTools.scrollToPosition(tools.indexOf(key))
            idleUntil { menu.menuTools.findViewHolderForAdapterPosition(tools.indexOf(key)) != null }
            (menu.menuTools.findViewHolderForAdapterPosition(tools.indexOf(key))!!.itemView as ServiceItemView).binding.itemRoot.performClick()
        }
        val picked = editor.viewModel.uiState.value.image
        tapTool("enhance_image")

        // The editor runs the backend's enhancement on the photo, as a new undo step.
        idleUntil { editor.viewModel.editHistory.undoStack.lastOrNull()?.service == "enhance_image" }
        val edited = editor.viewModel.uiState.value.image
        // Enhancement produces a new image uri, so every later tool must receive this edited
        // image, not the picked one.
        assertTrue(edited != picked)

        // The other tools open their own screen on the enhanced image; the passport maker takes it as an incoming image.
        val screens = listOf(RemoveObjectActivity::class.java, RemoveBackgroundActivity::class.java, SkyWizardActivity::class.java,
            BlurBgActivity::class.java, SelectiveEditorActivity::class.java, PassportMakerHomeComposeActivity::class.java)
        // zip pairs keys and screens by index and stops at the shorter list, so both lists must
        // stay aligned.
        listOf("remove_object", "remove_background", "sky_wizard", "blur_background", "selective_edit", "passport_maker").zip(screens) { key, screen ->
            tapTool(key)
            // The !! fails the test if no intent for that screen class was started.
            val started = startedScreen(editor, screen)!!
            // The key is the assertion message; the passport maker reads the image from
            // EXTRA_STREAM and the other screens read it from "input_uri".
            assertEquals(key, edited, started.getParcelableExtra<Uri>(if (key == "passport_maker") Intent.EXTRA_STREAM else "input_uri"))
        }
    }

    @Test
    fun aTappedAssistantSuggestionOpensItsTool() {
        // Opened with the "assistant" service, so its menu shows without a tab tap.
        val editor = open("assistant")
        val menu = editor.binding.menuView.menuAssistant
        assertEquals(View.VISIBLE, menu.visibility)
        // The suggestion title shows the service name on one line, so newlines in the string
        // resource become spaces.
        val restoration = app.getString(R.string.service_restoration).replace("\n", " ")
        // The rows are read again on each call, because suggestions are added to the list after
        // the editor opens.
        val rows = { (menu.getChildAt(0) as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }
        idleUntil { rows().any { (it as? AssistantSuggestionView)?.title?.text == restoration } }
        rows().first { (it as AssistantSuggestionView).title.text == restoration }.performClick()

        idleUntil { editor.viewModel.editHistory.undoStack.lastOrNull()?.service == "restoration" }
        // The restoration step gives the editor a new image uri in place of the picked photo.
        assertTrue(editor.viewModel.uiState.value.image != photo)
    }
}
