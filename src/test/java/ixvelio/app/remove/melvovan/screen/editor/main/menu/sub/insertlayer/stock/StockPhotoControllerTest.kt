/*
 * Checks the stock photo grid under Robolectric. A controller with two spans feeds a RecyclerView
 * whose GridLayoutManager uses the controller's span lookup. Photos are assigned and the main
 * looper is drained so the adapter builds its rows. A fixed 400x2000 layout then places the views
 * before one is clicked and the tap callback is read back.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StockPhotoControllerTest {

    /**
     * Koin is stopped after each test so that the next test's Application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachAssignmentShowsThePhotosAndATapHandsOneOn() {
        val context = RuntimeEnvironment.getApplication()
        // A span count of 2 matches the two columns of the GridLayoutManager built below.
        val controller = StockPhotoController().apply { spanCount = 2 }
        val taps = mutableListOf<StockPhotoItem>()
        controller.callback = { taps += it }
        val list = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 2).apply { spanSizeLookup = controller.spanSizeLookup }
            adapter = controller.adapter
        }
        val photos = listOf(StockPhotoItem("a", null), StockPhotoItem("b", null), StockPhotoItem("c", null))
        controller.items = photos
        // Assigning items builds the models on the main looper, so the looper must be idled before
        // the rows are counted or laid out.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 2000)

        // Two photos a row: the second stands beside the first.
        assertEquals(3, controller.adapter.itemCount)
        // With 400 pixels across and two spans, each cell is 200 wide, so the second photo starts
        // at x = 200.
        assertEquals(200, list.findViewHolderForAdapterPosition(1)!!.itemView.left)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(photos[1]), taps)
    }
}
