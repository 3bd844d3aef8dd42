/*
 * Robolectric tests of three collage bottom menus: LayoutMenuView, BorderMenuView and
 * MineBexSubMenuView. Each menu gets callbacks that append to the shared events list, and each
 * test asserts the exact sequence, so both order and count matter. The cells helper builds and
 * binds one view per Epoxy model straight from the adapter instead of depending on RecyclerView
 * layout. The drag helper lays a slider out at a fixed 1000 x 100 px and sends a down, move and up
 * gesture at the x that matches a fraction of the track.
 */
package ixvelio.app.remove.screen.minebex.bottommenu

import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import bordermenu.BorderMenuCallbacks
import collagemenu.SubMenuCallbacks
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.minebex.bottommenu.border.BorderMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.Engine
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import ixvelio.app.remove.screen.minebex.bottommenu.layout.RatioItemView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.ShapeDirection
import ixvelio.app.remove.screen.minebex.bottommenu.layout.TemplateItemView
import minebex.ui.LayoutUiStateContent
import minebex.ui.LayoutUiStateEmpty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollageMenusTest {

    /**
     * Wraps the application in the app theme so the menus and their Material widgets inflate with
     * the attributes they expect.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IxveLio)
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private val events = mutableListOf<Any>()

    // Each test's Application starts Koin anew.
    @After
    fun tearDown() = stopKoin()

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> cells(recycler: EpoxyRecyclerView): List<V> {
        // Idles first so any posted model build has run before the adapter's models are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A throwaway parent passed to buildView; the cells are never attached to it.
        val parent = FrameLayout(context)
        // copyOfModels is a snapshot in adapter order; the unchecked cast means a wrong V surfaces
        // only as a ClassCastException where a cell is used.
        return (recycler.adapter as EpoxyControllerAdapter).copyOfModels.map {
            val model = it as EpoxyModel<V>
            (model.buildView(parent) as V).also(model::bind)
        }
    }

    @Test
    fun layoutMenuListsRatiosAndTemplatesAndReportsPicks() {
        val menu = LayoutMenuView(context, null)
        menu.callbacks = object : Engine {
            override fun onTemplateSelected(template: Template) { events += template }
            override fun onRatioSelected(ratioItem: MineBexRatioItem) { events += ratioItem }
            override fun onTryAgain() { events += "retry" }
        }
        // State is set in this order, template list, then ratio, then template, before the cells
        // are built.
        menu.setTemplateUiState(LayoutUiStateContent(listOf(Template("grid2"), Template("grid3"))))
        menu.setSelectedRatioItem(MineBexRatioItem.RATIO_9_16)
        menu.setSelectedTemplate(Template("grid3"))

        val ratios = cells<RatioItemView>(menu.requireViewById(R.id.layoutRecyclerViewRatios))
        // One ratio cell per MineBexRatioItem entry, in declaration order.
        assertEquals(MineBexRatioItem.entries, ratios.map { it.ratioItem })
        // Only the ratio that was set counts as selected.
        assertEquals(listOf(MineBexRatioItem.RATIO_9_16), ratios.filter { it.itemSelected }.map { it.ratioItem })
        val templates = cells<TemplateItemView>(menu.requireViewById(R.id.layoutRecyclerViewLayouts))
        assertEquals(listOf("grid2", "grid3"), templates.map { it.template.id })
        // A taller ratio draws every template cell upright; an equal copy counts as selected.
        assertEquals(listOf(ShapeDirection.VERTICAL), templates.map { it.direction }.distinct())
        assertEquals(listOf(false, true), templates.map { it.itemSelected })

        // Clicks go through each cell's own click listener; ratios[5] is the cell that the final
        // assertion shows to be RATIO_16_9.
        templates[0].clickListener!!.onClick(templates[0])
        ratios[5].clickListener!!.onClick(ratios[5])
        // The empty state shows the no-item layout and hides the templates list; the try-again
        // button there reports onTryAgain.
        menu.setTemplateUiState(LayoutUiStateEmpty)
        assertEquals(View.VISIBLE, menu.requireViewById<View>(R.id.layoutNoItem).visibility)
        assertEquals(View.GONE, menu.requireViewById<View>(R.id.layoutRecyclerViewLayouts).visibility)
        menu.requireViewById<View>(R.id.buttonTryAgain).performClick()
        // The two picks and the retry, in the order they were made.
        assertEquals(listOf(Template("grid2"), MineBexRatioItem.RATIO_16_9, "retry"), events)
    }

    /**
     * Drags [slider] to [fraction] of its track. Measuring and laying out at 1000 px fixes the
     * geometry: x = padding + fraction × (1000 − 2 × padding); for example, a padding of 50 and a
     * fraction of 0.2 gives 50 + 0.2 × 900 = 230.
     */
    private fun drag(slider: Slider, fraction: Float) {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        slider.measure(exactly(1000), exactly(100))
        slider.layout(0, 0, 1000, 100)
        val x = slider.trackSidePadding + fraction * (1000 - 2 * slider.trackSidePadding)
        val time = SystemClock.uptimeMillis()
        // All three events share one timestamp and the same point, so the gesture is a press and
        // release at x with no travel.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            slider.onTouchEvent(MotionEvent.obtain(time, time, action, x, 50f, 0))
        }
    }

    @Test
    fun borderSlidersReportSizeAndRadiusByTheirOwnCallbacks() {
        val menu = BorderMenuView(context, null)
        menu.callbacks = object : BorderMenuCallbacks {
            override fun onBorderSizeChanged(borderSize: Float) { events += "size $borderSize" }
            override fun onCornerRadiusChanged(cornerRadius: Float) { events += "radius $cornerRadius" }
            override fun onBorderSizeChangeFinished(borderSize: Float) { events += "size done $borderSize" }
            override fun onCornerRadiusChangeFinished(cornerRadius: Float) { events += "radius done $cornerRadius" }
        }
        val sizeSlider = menu.requireViewById<Slider>(R.id.layoutSeekBarBorderSize)
        val radiusSlider = menu.requireViewById<Slider>(R.id.layoutSeekBarCornerRadius)

        // Values set from code move the right slider and are not reported back.
        menu.setBorderSize(12f)
        menu.setCornerRadius(30f)
        assertEquals(listOf(12f, 30f), listOf(sizeSlider.value, radiusSlider.value))
        // Setting values from code fires none of the four callbacks.
        assertEquals(emptyList<Any>(), events)

        drag(sizeSlider, 0.2f)
        drag(radiusSlider, 0.8f)
        // Each drag reports one change followed by one finish, with the value the slider settles
        // on at that fraction: 0.2 gives size 10.0 and 0.8 gives radius 40.0.
        assertEquals(listOf("size 10.0", "size done 10.0", "radius 40.0", "radius done 40.0"), events)
    }

    @Test
    fun subMenuRowsReachTheirCallbacksByIndex() {
        val menu = MineBexSubMenuView(context, null)
        menu.setCallbacks(object : SubMenuCallbacks {
            override fun onCancel() { events += "cancel" }
            override fun onApply() { events += "apply" }
            override fun onBorderClick() { events += "border" }
            override fun onCornerClick() { events += "corner" }
            override fun onSwapClick() { events += "swap" }
            override fun onShadowClick() { events += "shadow" }
            override fun onMarginClick() { events += "margin" }
        })
        // The rows are clicked in this order, margin before shadow, so events follows the click
        // order and not the order of the callbacks.
        for (id in listOf(R.id.btnCancel, R.id.btnApply, R.id.borderLayout, R.id.cornerLayout, R.id.marginLayout, R.id.shadowLayout, R.id.swapLayout)) {
            menu.requireViewById<View>(id).performClick()
        }
        // A click on the menu itself must add nothing; the list stays at seven entries.
        menu.performClick()
        assertEquals(listOf("cancel", "apply", "border", "corner", "margin", "shadow", "swap"), events)
    }
}
