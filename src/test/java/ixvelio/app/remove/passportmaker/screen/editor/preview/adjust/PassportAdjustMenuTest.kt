/*
 * Drives the passport adjust menu's Epoxy controller with items built from every FilterType. The
 * bound AdjustMenuItemView list is read back through boundViews, and clicks go through each view's
 * own click listener. The pick callback records each report, so the order of selections,
 * deselections and clears can be compared at the end.
 */
package ixvelio.app.remove.passportmaker.screen.editor.preview.adjust

import ixvelio.app.remove.boundViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassportAdjustMenuTest {

    private val context = RuntimeEnvironment.getApplication()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun menuListsItsItemsAndReportsPicksTogglingTheSelection() {
        val picks = mutableListOf<FilterItem?>()
        // The lambda receives the picked FilterItem, or null when the selection is cleared.
        val controller = AdjustMenuEpoxyController(context) { picks += it }
        controller.items = FilterType.entries.map(::FilterItem)

        // Views are read again after each click so that the rebound selection state is seen.
        var views = boundViews<AdjustMenuItemView>(controller)
        assertEquals(listOf("Brightness", "Contrast", "Saturation"), views.map { it.title })
        assertEquals(FilterType.entries.map { it.iconRes }, views.map { it.icon })
        assertEquals(listOf(false, false, false), views.map { it.itemSelected })

        views[1].clickListener!!.onClick(views[1])
        views = boundViews<AdjustMenuItemView>(controller)
        assertEquals(listOf(false, true, false), views.map { it.itemSelected })
        // A second tap on the selected item clears the selection; clearing reports null too.
        views[1].clickListener!!.onClick(views[1])
        views[2].clickListener!!.onClick(views[2])
        controller.clearCurrentSelected()
        val contrast = FilterItem(FilterType.CONTRAST)
        // Taps on Contrast, Contrast again and Saturation, then the clear, give these four reports
        // in order.
        assertEquals(listOf(contrast, null, FilterItem(FilterType.SATURATION), null), picks)
        assertEquals(null, controller.selectedItem)
    }
}
