/*
 * Tests the Epoxy model for one stock collection row, inside a plain EpoxyController on a real
 * RecyclerView. The first test builds one model around an item, lays the list out at 500x500 so
 * the row's view exists, and checks its title and that a click hands the model's item to the
 * listener. The second shows that a model added without an item makes the model build fail.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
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
class StockCollectionItemModelTest {

    /**
     * Koin's global context is stopped after each test so none carries over.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheCollectionAndHandsOnATap() {
        val context = RuntimeEnvironment.getApplication()
        val item = StockCollectionItem("nature", "Nature", null)
        val taps = mutableListOf<StockCollectionItem>()
        val controller = object : EpoxyController() {
            override fun buildModels() {
                // The click listener receives the clicked model, so model.item is the item set
                // here.
                add(StockCollectionItemModel().apply { id(1L) }.item(item).clickListener { model, _, _, _ -> taps += model.item!! })
            }
        }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = controller.adapter }
        // The model build lands on the main looper; idling runs it before the layout creates the
        // row's view.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 500)

        val view = list.findViewHolderForAdapterPosition(0)!!.itemView as StockCollectionItemView
        // The title shows the item's second field, its name.
        assertEquals("Nature", view.binding.tvTitle.text.toString())
        view.performClick()
        assertEquals(listOf(item), taps)
    }

    @Test
    fun aModelWithoutItsItemIsRefused() {
        val controller = object : EpoxyController() {
            // No item() call, though the model requires one.
            override fun buildModels() = add(StockCollectionItemModel().apply { id(1L) })
        }
        // The failure surfaces from requestModelBuild itself, so assertThrows catches it there.
        val error = assertThrows(IllegalStateException::class.java) { controller.requestModelBuild() }
        assertEquals("A value is required for setItem", error.message)
    }
}
