/*
 * Binds the Epoxy-generated RestyleView_ model for two styles into a horizontal RecyclerView and
 * checks how rows show selection and report clicks. The controller rebuilds its models from the
 * local selected variable. rows() requests a build, drains the main looper, then measures and lays
 * out the list at 2000 by 400 so both rows are attached and can be read back as RestyleViewHolder
 * objects.
 */
package restyle.view

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RestyleViewTest {

    private val context = RuntimeEnvironment.getApplication()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun styleListShowsItsStylesWithTheSelectionAndReportsPicks() {
        // Read by buildModels on every build, so changing it and calling rows() again rebinds with
        // the new selection.
        var selected = "anime"
        val picks = mutableListOf<String>()
        val controller = object : EpoxyController() {
            override fun buildModels() {
                listOf("anime", "oil").forEach { style ->
                    RestyleView_().id(style).label(style).styleThumbnail("file:///$style.webp").selected(style == selected)
                        .clickListener { model, _, _, _ -> picks += model.label }.addTo(this)
                }
            }
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = controller.adapter
        fun rows(): List<RestyleViewHolder> {
            controller.requestModelBuild()
            // The looper is drained so a posted model build has run before layout.
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 2000, 400)
            // Rows come back in child order, which matches adapter order in this linear layout.
            return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as com.airbnb.epoxy.EpoxyViewHolder).holder as RestyleViewHolder }
        }

        var rows = rows()
        assertEquals(listOf("anime", "oil"), rows.map { it.label.text.toString() })
        // Only the selected row shows its tick.
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.tickIcon.visibility })
        // The selected row's label is white.
        assertEquals(Color.WHITE, rows[0].label.currentTextColor)
        rows[1].container.performClick()
        // Clicking the second row reports its label exactly once.
        assertEquals(listOf("oil"), picks)

        // The pick moves the selection; the row bound before as selected loses its look.
        selected = "oil"
        rows = rows()
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.selectedBackground.visibility })
        // The first row, now unselected, has its label back at textPrimary.
        assertEquals(ContextCompat.getColor(context, R.color.textPrimary), rows[0].label.currentTextColor)
    }
}
