/*
 * Builds the crop menu's Epoxy controller from a UiState's crop items and reads the bound
 * CropMenuItemView list through boundViews. It checks the titles, the initial selection of the
 * free crop, the reporting of taps to the listener, and a selection set from code.
 */
package ixvelio.app.remove.screen.crop

import ixvelio.app.remove.boundViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CropMenuTest {

    private val context = RuntimeEnvironment.getApplication()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun menuShowsTheStateItemsAndReportsTaps() {
        // The state lists the free crop, Rotate and Flip, and the menu shows them in that order.
        val state = UiState(listOf(DefaultCropItem, Rotate, Flip))
        val controller = CropMenuEpoxyController(context)
        val tapped = mutableListOf<CropItem>()
        controller.items = state.cropItems
        controller.listener = { tapped += it }

        var views = boundViews<CropMenuItemView>(controller)
        assertEquals(listOf("Free", "Rotate", "Flip"), views.map { it.title })
        // A fresh state and a fresh menu both start on the free crop.
        assertEquals(listOf(true, false, false), views.map { it.itemSelected })

        // A tap on Rotate is reported to the listener.
        views[1].clickListener!!.onClick(views[1])
        assertEquals(listOf<CropItem>(Rotate), tapped)

        // Setting selectedItem directly moves the highlight, and the views are bound again to read
        // it.
        controller.selectedItem = Flip
        views = boundViews<CropMenuItemView>(controller)
        assertEquals(listOf(false, false, true), views.map { it.itemSelected })
    }
}
