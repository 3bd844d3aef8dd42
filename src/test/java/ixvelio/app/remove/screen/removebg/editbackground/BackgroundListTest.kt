/*
 * Checks the background list's Epoxy item views outside their fragment. show builds the given
 * models into a horizontal RecyclerView, lays it out and hands back its child views, and each test
 * then inspects those views and taps them. Click listeners append to taps, so the order and
 * content of that list show which callback ran with which group and value. A photo model must be
 * given its group, or adding it to a controller fails.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundListTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Collects what each click listener reports, in tap order; JUnit makes a new test instance per
     * test, so it starts empty each time.
     */
    private val taps = mutableListOf<Any?>()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    /** Shows the models that build adds in a laid-out horizontal list, as the fragment does. */
    private fun show(build: EpoxyController.() -> Unit): List<View> {
        val controller = object : EpoxyController() {
            override fun buildModels() = build()
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = controller.adapter
        controller.requestModelBuild()
        // Idling the main looper lets the requested build and the adapter's updates run before the
        // list is measured.
        shadowOf(Looper.getMainLooper()).idle()
        // The exact 4000x400 size is wide enough for the few tiles these tests add, and the layout
        // pass is what creates the child views; without it childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        return (0 until list.childCount).map(list::getChildAt)
    }

    @Test
    fun colourGroupShowsSwatchesWithTheirSelectionAndReportsTaps() {
        val group = ColorGroup("Colors", listOf("#FF0000", "#00000000"))
        val views = show {
            AddColorItemViewModel().id("color_picker_item").clickListener { taps += "picker" }.addTo(this)
            group.colors.forEach { colorId ->
                Space8dpModel().id("space_$colorId").addTo(this)
                // Only the first colour is marked selected, which the border checks below rely on.
                ColorItemModel().id(colorId).colorType(group).itemSelected(colorId == "#FF0000").color(colorId)
                    .clickListener { model, _, _, _ -> taps += model.colorType() to colorId }.addTo(this)
            }
        }
        // Spacers and the picker tile are other view types, so filtering by class leaves just the
        // two swatches, in model order.
        val swatches = views.filterIsInstance<ColorItemView>()
        assertEquals(2, swatches.size)
        assertEquals(Color.RED, (swatches[0].binding.image.background as ColorDrawable).color)
        // A fully transparent colour parses to 0 and shows the transparency art instead.
        assertEquals(R.drawable.bg_color_transparency, shadowOf(swatches[1].binding.image.background).createdFromResId)
        assertEquals(listOf(View.VISIBLE, View.GONE), swatches.map { it.binding.selectionBorder.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE), swatches.map { it.binding.selectionBorderStroke.visibility })

        views.filterIsInstance<AddColorItemView>().single().performClick()
        swatches[1].performClick()
        // The swatch listener reports the model's group paired with the colour it was bound to.
        assertEquals(listOf("picker", group to "#00000000"), taps)
    }

    @Test
    fun localPhotoGroupShowsAddTilesAndPhotosAndReportsTaps() {
        val group = PhotoGroup("Mine", listOf(BackgroundPhoto("content://photos/1", "content://photos/1")), true)
        // Every photo built here is marked selected, so its border must show.
        fun photo(url: String) = PhotoItemViewModel().id(url).itemSelected(true).photoUrl(url).thumbnailUrl("")
        val views = show {
            AddPhotoItemViewModel().id("photo_picker_item").clickListener { taps += "picker" }.addTo(this)
            Space8dpModel().id("space_content://photos/1").addTo(this)
            photo("content://photos/1").photoType(group)
                .clickListener { model, _, _, _ -> taps += model.photoType() to model.photoUrl() }.addTo(this)
        }
        val photo = views.filterIsInstance<PhotoItemView>().single()
        assertEquals(View.VISIBLE, photo.binding.selectionBorder.visibility)
        views.filterIsInstance<AddPhotoItemView>().single().performClick()
        photo.performClick()
        assertEquals(listOf("picker", group to "content://photos/1"), taps)

        // With no photos yet the wide tile stands in, on its own background colour.
        val large = show { AddPhotoItemViewLargeModel().id("photo_picker_item_large").clickListener { taps += "large" }.addTo(this) }
            .single() as AddPhotoItemViewLarge
        // The large tile is a card; its default background colour must come from the
        // add_photo_large_background resource.
        assertEquals(context.getColor(R.color.add_photo_large_background), large.cardBackgroundColor.defaultColor)
        large.performClick()
        assertEquals("large", taps.last())

        // A photo without its group can't be added to a list.
        val error = assertThrows(IllegalStateException::class.java) { show { photo("content://photos/2").addTo(this) } }
        // The check fails while show builds the models, so show never returns, and the exception
        // names the generated setter.
        assertEquals("A value is required for setPhotoType", error.message)
    }
}
