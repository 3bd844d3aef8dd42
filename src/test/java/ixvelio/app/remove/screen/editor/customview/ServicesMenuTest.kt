/*
 * Robolectric tests for the editor's services menu. A ServicesEpoxyController binds its list of
 * services into ServiceItemView cells. A MenuServiceAdapter set as the controller's callback
 * passes a tapped cell to an EditorMenuView. MenuSelectionAdapter passes filter picks and clears
 * to the same menu. The recorder helper builds the menu's PreviewToolbarListener so each test can
 * read, in call order, what reached it. The last test gives a service an animated-icon address
 * whose load it expects to fail, then polls the main looper until the static icon takes its place.
 */
package ixvelio.app.remove.screen.editor.customview

import ixvelio.app.remove.boundViews
import android.os.Looper
import android.view.View
import ixvelio.app.remove.network.model.LUTItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.ServiceItem

@RunWith(RobolectricTestRunner::class)
class ServicesMenuTest {

    private val context = RuntimeEnvironment.getApplication()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun menuListsTheServicesAndATapReachesTheEditorWithThatService() {
        val menu = EditorMenuView(context)
        val previewed = mutableListOf<ServiceItem>()
        menu.callbacks = recorder(previewed, mutableListOf())
        val controller = ServicesEpoxyController()
        // With this adapter as the controller's callback, a cell click reaches the menu's
        // callbacks, which is what the final assertion of the test checks.
        controller.callback = MenuServiceAdapter(menu, 0)
        val crop = ServiceItem("crop", android.R.drawable.ic_menu_crop, android.R.string.cut)
        val text = ServiceItem("add_text", android.R.drawable.ic_menu_edit, android.R.string.copy)
        controller.services = listOf(crop, text)

        val views = boundViews<ServiceItemView>(controller)
        assertEquals(listOf(crop, text), views.map { it.service })
        // The names come from the string resources each ServiceItem carries, so
        // android.R.string.cut and copy show as "Cut" and "Copy".
        assertEquals(listOf("Cut", "Copy"), views.map { it.binding.tvName.text.toString() })
        // A service built without an animation address shows its static icon and keeps the Lottie
        // view gone.
        assertEquals(View.VISIBLE, views[0].binding.iconImg.visibility)
        assertEquals(View.GONE, views[0].binding.iconLottie.visibility)

        views[1].binding.itemRoot.performClick()
        // Only the tapped second cell is reported; crop never reaches onServicePreview.
        assertEquals(listOf(text), previewed)
    }

    /**
     * Appends every call to the given lists, so order and repeats are kept; a cleared filter is
     * stored as null.
     */
    private fun recorder(services: MutableList<ServiceItem>, filters: MutableList<LUTItem?>) =
        object : PreviewToolbarListener {
            override fun applyFilter(item: LUTItem?) {
                filters += item
            }

            override fun onServicePreview(service: ServiceItem) {
                services += service
            }
        }

    @Test
    fun filterPickReachesTheEditorAndClearingAppliesNoFilter() {
        val menu = EditorMenuView(context)
        val filters = mutableListOf<LUTItem?>()
        menu.callbacks = recorder(mutableListOf(), filters)
        val lut = LUTItem()
        // Two separate adapter instances on the same menu both reach menu.callbacks, so the
        // filters list records the pick and then the clear in that order.
        MenuSelectionAdapter(menu).onItemSelected(lut)
        MenuSelectionAdapter(menu).onCleared()
        assertEquals(listOf(lut, null), filters)
    }

    @Test
    fun animatedIconThatFailsToLoadFallsBackToTheStaticIcon() {
        val controller = ServicesEpoxyController()
        controller.services = listOf(
            ServiceItem("crop", android.R.drawable.ic_menu_crop, android.R.string.cut, "http://127.0.0.1:9/crop.json")
        )
        val view = boundViews<ServiceItemView>(controller).single()
        // While the animation is still loading, the Lottie view is the one shown.
        assertEquals(View.VISIBLE, view.binding.iconLottie.visibility)

        // Polls for up to 30 s of wall time: each round sleeps 20 ms for the load to finish off
        // the main thread, then idles the main looper so its result is applied; the loop ends as
        // soon as the static icon is visible.
        val deadline = System.currentTimeMillis() + 30_000
        while (view.binding.iconImg.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, view.binding.iconImg.visibility)
        assertEquals(View.GONE, view.binding.iconLottie.visibility)
    }
}
