/*
 * Three template flows, each against a Backend loaded into Koin, with the remote config's
 * APP_CONFIG default setting a template page size of 2. The first opens the editor's full template
 * list, pages it by scrolling and hands a tapped template back to the editor as an activity
 * result. The second starts the editor with a two-slot template and one photo and answers the
 * image picker to fill the other slot. The third runs background removal on a drawn photo, passes
 * its cut-out to the AI backgrounds screen, generates more and confirms one background into the
 * editor.
 */
package templates

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import app.dialog.TemplatePreviewDialogFragment
import ixvelio.app.remove.idle
import ixvelio.app.remove.pngUri
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.GenerateMoreView
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.png
import app.auth.Backend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListActivity
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplatePickTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @Before
    fun setUp() {
        // Set as a default before each test, so screens reading APP_CONFIG get a paging size of 2.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("APP_CONFIG" to "{\"templatePagingSize\":2}"))
    }

    @After
    fun tearDown() = backend.stop()

    /** The editor's "See all" list pages through the served categories; the template tapped there is applied in the editor. */
    @Test
    fun theEditorsFullListPagesInTheServedCategoriesAndATappedTemplateGoesBack() {
        val intent = Intent(app, MainEditorActivity::class.java).putExtra("uri", png("photo.png", Color.RED, 40, 20))
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
        editor.binding.menuView.menuTemplate.seeAll.performClick()
        // The editor starts the list for a result; this request intent builds the list screen
        // below and carries the result back.
        val list = shadowOf(editor).nextStartedActivityForResult
        val host = Robolectric.buildActivity(TemplateListActivity::class.java, list.intent).setup().get()
        val fragment = host.supportFragmentManager.fragments.single() as TemplateListFragment
        // The first page holds two categories; scrolling to its last row asks for the next page.
        assertTrue(idleUntil { fragment.templateController.items.size == 4 })
        // Position 3 is the last item of the first page, so scrolling there asks for the next
        // page.
        fragment.binding.rvTemplate.scrollToPosition(3)
        // One more item arrives, 5 in all, and the category bar then holds three categories.
        assertTrue(idleUntil { fragment.templateController.items.size == 5 })
        assertEquals(listOf("square", "portrait", "landscape"), fragment.categoryController.items.map { it.id })
        // indexOfFirst gives -1 if "portrait-2" is absent, and the wait for that holder then
        // fails.
        val row = fragment.templateController.items.indexOfFirst { it.template.id == "portrait-2" }
        fragment.binding.rvTemplate.scrollToPosition(row)
        // The row must be bound before it can be clicked.
        assertTrue(idleUntil { fragment.binding.rvTemplate.findViewHolderForAdapterPosition(row) != null })
        fragment.binding.rvTemplate.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        // The result intent carries the Template as a Serializable extra.
        assertEquals("portrait-2", (shadowOf(host).resultIntent.getSerializableExtra("selectedTemplate") as Template).id)
        assertTrue(host.isFinishing)
        // receiveResult hands the list's code and intent to the editor against the same request
        // intent.
        shadowOf(editor).receiveResult(list.intent, shadowOf(host).resultCode, shadowOf(host).resultIntent)
        assertTrue(idleUntil { editor.viewModel.uiState.value.template?.id == "portrait-2" })
    }

    /** A picked template with two photo slots opened in the editor on one photo: the image picker gives the second. */
    @Test
    fun aTemplatePickFillsItsPhotoSlotsFromTheEditorAndTheImagePicker() {
        val first = png("first.png", Color.RED, 40, 20)
        val second = png("second.png", Color.BLUE, 30, 40)
        // A slot that can be replaced and skips background removal.
        val slot = { id: String -> Concept(id, isReplaceable = true, isNotRemoveBg = true) }
        // A 200 by 100 aspect, with a null middle concept between the two slots.
        val template = Template("duo", AspectRatio(200, 100), concepts = listOf(slot("left"), null, slot("right")))
        val intent = Intent(app, MainEditorActivity::class.java).putExtra("uri", first).putExtra("service", "templates")
            .putExtra("template", template).putParcelableArrayListExtra("removed_image_data_list", ArrayList<Parcelable>())
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
        // Emitting the template on templateSelections drives the editor as a pick would, and the
        // looper is then drained so it reacts.
        editor.viewModel.templateSelections.tryEmit(template)
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(TemplateImagePickerActivity::class.java.name, picker.intent.component!!.className)
        // The picker is handed the one photo the editor already has.
        assertEquals(listOf(first), picker.intent.getParcelableArrayListExtra<Uri>("inputUris"))
        // The picker's answer supplies the second photo's URI.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("uri", second))
        assertTrue(idleUntil { editor.viewModel.uiState.value.template != null })
        val filled = editor.viewModel.uiState.value.template!!.concepts!!
        // The first slot gets the editor's photo, the last the picked one, and the null concept
        // stays null.
        assertEquals(listOf(first.path, null, second.path), filled.map { it?.image?.path })
        // Both sizes fit a height of 100: the 40 by 20 photo becomes 200 by 100, and the 30 by 40
        // photo becomes 30 × 100 / 40 = 75 wide.
        assertEquals(listOf(200f to 100f, 75f to 100f), listOf(filled[0]!!, filled[2]!!).map { it.image!!.width to it.image!!.height })
    }

    /**
     * The AI backgrounds screen, started with a cut-out of the app's own background removal: a background per
     * style from the backend, four at first and the next styles on "generate more"; a confirmed one opens the editor.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aiBackgroundsComeBackPerStyle() {
        // A 30 by 20 white image with a 10 by 8 red block at x 10 to 19, y 6 to 13.
        val photo = pngUri("object.png", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (x in 10 until 20) for (y in 6 until 14) setPixel(x, y, Color.RED)
        })
        val removal = Robolectric.buildActivity(DetectAndRemoveBackgroundActivity::class.java,
            Intent(app, DetectAndRemoveBackgroundActivity::class.java).putExtra("input_uri", photo)).setup().get()
        // The removal screen finishes with the cut-out as the data extra of its result.
        assertTrue(idleUntil { removal.isFinishing })
        val cutOut = shadowOf(removal).resultIntent.getParcelableExtra<RemovedImageData>("data")!!
        val intent = Intent(app, BackgroundGenerationActivity::class.java).putExtra("data", cutOut)
        val screen = Robolectric.buildActivity(BackgroundGenerationActivity::class.java, intent).setup().get()
        // The controller's templates list is what the screen shows, so the checks below read it.
        val controller = screen.generateMoreView()
        @Suppress("UNCHECKED_CAST")
        fun shown() = controller.templates as List<Template>
        // True once every shown template's background path contains "generated_".
        fun generated() = shown().all { it.background?.image?.path?.contains("generated_") == true }
        // Four templates, all with generated backgrounds, and the progress text at "4/4".
        assertTrue(idleUntil { shown().size == 4 && generated() && screen.binding.progressText.text == "4/4" })
        // Ids are cut at their first digit, so only the style prefix is checked, in order.
        assertEquals(listOf("sunsetglow", "forest", "studio", "beach"), shown().map { it.id.takeWhile { c -> !c.isDigit() } })
        val tops = shown().map { BitmapFactory.decodeFile(it.background!!.image!!.path).getPixel(0, 0) }
        // Four different top-left colours, one per style.
        assertEquals(4, tops.distinct().size)
        // Each row shows its background.
        val list = screen.binding.list
        // Reads the drawable of the first child of the row at position p; any missing step yields
        // null.
        val rowTop = { p: Int -> ((list.findViewHolderForAdapterPosition(p)?.itemView as ViewGroup?)?.getChildAt(0) as ImageView?)?.drawable as? BitmapDrawable }
        // The first row's shown corner pixel must be within 11 per channel of its background
        // file's pixel.
        assertTrue(idleUntil { rowTop(0)?.bitmap?.getPixel(0, 0)?.let { c -> listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(c) - it(tops[0])) < 12 } } == true })

        // "Generate more" shows the two styles left; a tap generates them.
        assertEquals(listOf(2, true), listOf(controller.numGenMore, controller.showGenMore))
        list.scrollToPosition(4)
        // Position 4 follows the four rows and holds the generate-more view.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(4)?.itemView is GenerateMoreView })
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertTrue(idleUntil { shown().size == 6 && generated() && screen.binding.progressText.text == "6/6" })
        // The two new styles come after the first four.
        assertEquals(listOf("city", "marble"), shown().drop(4).map { it.id.takeWhile { c -> !c.isDigit() } })
        // With all six generated, the button is hidden.
        assertEquals(false, controller.showGenMore)

        // A tapped background, confirmed in the preview, opens the editor on its template with the cut-out.
        val tapped = shown()[1]
        list.scrollToPosition(1)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(1) != null })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val preview = screen.supportFragmentManager.fragments.filterIsInstance<TemplatePreviewDialogFragment>().single()
        // The preview's secondary button confirms the background.
        preview.binding.secondary.performClick()
        assertTrue(idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
        val editor = shadowOf(screen).nextStartedActivity
        assertEquals(MainEditorActivity::class.java.name, editor.component?.className)
        // The editor intent carries the templates service, the tapped template and the cut-out's
        // origin URI.
        assertEquals(listOf<Any?>("templates", tapped, cutOut.originUri), listOf(editor.getStringExtra("service"), editor.getSerializableExtra("template"), editor.getParcelableExtra<Uri>("uri")))
        // The removed-image list holds only this cut-out.
        assertEquals(listOf(cutOut), editor.getParcelableArrayListExtra<RemovedImageData>("removed_image_data_list"))
    }
}
