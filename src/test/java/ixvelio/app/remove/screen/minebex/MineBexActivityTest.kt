package ixvelio.app.remove.screen.minebex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.auth.Backend
import collage.CollageItemView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioItem
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idle
import ixvelio.app.remove.png
import ixvelio.app.remove.screen.picker.ui.MediaRows
import minebex.ui.LayoutUiStateContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineBexActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app)

    @After
    fun tearDown() {
        MediaRows.files.clear()
        backend.stop()
    }

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 24 }

    /** The collage as the picker opens it: the photos of [colors] in extra "uris". */
    private fun open(vararg colors: Int = intArrayOf(Color.RED, Color.BLUE)): MineBexActivity {
        MediaRows.install()
        val uris = ArrayList(colors.mapIndexed { index, color -> png("photo$index.png", color, 20, 20) })
        val intent = Intent(app, MineBexActivity::class.java).putParcelableArrayListExtra("uris", uris)
        return Robolectric.buildActivity(MineBexActivity::class.java, intent).setup().get().also { idle(30) }
    }

    /** The colours shown in the middle of the left and the right half of the canvas. */
    private fun shownHalves(activity: MineBexActivity): Pair<Int, Int> {
        val canvasView = activity.binding.canvasView
        val shown = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)
        canvasView.draw(Canvas(shown))
        return shown.getPixel(shown.width / 4, shown.height / 2) to shown.getPixel(shown.width * 3 / 4, shown.height / 2)
    }

    /** The image that save renders and writes, once the save dialog shows it; the dialog is then closed. */
    private fun save(activity: MineBexActivity): Bitmap {
        MediaRows.files.clear()
        activity.binding.topAppBar.getChildAt(3).performClick()
        idle(30)
        assertTrue(activity.saveImageDialog!!.isAdded)
        activity.saveImageDialog!!.dismiss()
        return decode(MediaRows.files.values.single().path)
    }

    /**
     * Three photos: red and green side by side above, blue across the whole width below, in the
     * saved image; the 16:9 ratio picked in the layout menu renders a wide image of the same cells,
     * and the columns layout puts the three side by side.
     */
    @Test
    fun cellsShowThePhotosAndSaveRendersThemInTheChosenRatioAndLayout() {
        val activity = open(Color.RED, Color.GREEN, Color.BLUE)

        for (ratio in listOf(MineBexRatioItem.RATIO_1_1, MineBexRatioItem.RATIO_16_9)) {
            activity.binding.mainMenu.layoutMenu.callbacks!!.onRatioSelected(ratio)
            idle(30)
            val saved = save(activity)
            assertEquals(1080 * ratio.height / ratio.width, saved.height)
            assertEquals(ratio.width / ratio.height.toFloat(), saved.width / saved.height.toFloat(), 0.01f)
            val (top, bottom) = saved.height / 4 to saved.height * 3 / 4
            assertTrue(near(Color.RED, saved.getPixel(270, top)) && near(Color.GREEN, saved.getPixel(saved.width * 3 / 4, top)))
            assertTrue(near(Color.BLUE, saved.getPixel(270, bottom)) && near(Color.BLUE, saved.getPixel(saved.width * 3 / 4, bottom)))
        }
        val layouts = (activity.viewModel.templateUi.value as LayoutUiStateContent).templates
        activity.binding.mainMenu.layoutMenu.callbacks!!.onTemplateSelected(layouts.single { it.id.startsWith("columns") })
        idle(30)
        val saved = save(activity)
        for ((index, color) in listOf(Color.RED, Color.GREEN, Color.BLUE).withIndex()) {
            assertTrue(near(color, saved.getPixel(saved.width * (2 * index + 1) / 6, saved.height / 2)))
        }
    }

    /** A cell tapped, then swap, then the other cell: the two photos change places. */
    @Test
    fun swapExchangesThePhotosOfTwoCells() {
        val activity = open()
        val cells = (0 until activity.binding.canvasView.childCount).map { activity.binding.canvasView.getChildAt(it) }.filterIsInstance<CollageItemView>()
        cells[0].performClick()
        idle(30)
        activity.binding.subMenu.findViewById<View>(R.id.swapLayout)!!.performClick()
        cells[1].performClick()
        idle(30)
        val (left, right) = shownHalves(activity)
        assertTrue(near(Color.BLUE, left) && near(Color.RED, right))
    }
}
