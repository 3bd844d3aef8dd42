/*
 * Checks, on a real RecyclerView under Robolectric, how the collection category list reports a tap
 * and moves its selection. The controller gets two categories and a callback that records each
 * tapped item next to the controller's selectedItem at the moment of the call, so the recorded
 * pair shows whether the callback ran before or after the selection changed.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionCategoryEpoxyControllerTest {

    /**
     * Koin's global context is stopped after the test so it does not carry over into the next one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTapOnAnotherCategoryIsReportedAndSelectsIt() {
        val context = RuntimeEnvironment.getApplication()
        val sky = ImageGraphicCategory("sky", "backgrounds/sky/a.jpg", "Sky", 2126, 1417)
        val wood = ImageGraphicCategory("wood", "backgrounds/wood/b.jpg", null, 2126, 1417)
        val controller = CollectionCategoryEpoxyController()
        val picks = mutableListOf<Pair<ImageGraphicCategory, ImageGraphicCategory?>>()
        // selectedItem is read while the callback runs, so the second half of each pair is the
        // selection as it stood before the tap took effect.
        controller.callback = { item, _ -> picks += item to controller.selectedItem }
        controller.items = listOf(sky, wood)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = controller.adapter }
        fun row(position: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying out at 500x500 creates the view holders for both rows; before
            // layout findViewHolderForAdapterPosition finds none, and the looper run lets the
            // controller's model build land first.
            list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 500, 500)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        row(1).performClick()
        // Each row() call runs the looper and lays out again, so this second tap reaches a row
        // already rebuilt as selected.
        row(1).performClick()
        // The callback hears the tap before the selection moves; a tap on the selected one is not heard.
        assertEquals(listOf<Pair<ImageGraphicCategory, ImageGraphicCategory?>>(wood to null), picks)
        // Read after a fresh layout, so the flags come from the rebuilt models: only wood, at
        // position 1, is selected.
        assertEquals(listOf(false, true), listOf(row(0).isSelected, row(1).isSelected))
    }
}
