package ixvelio.app.remove.screen.minebex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import collage.CollageMenu
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.semanticsNodes
import ixvelio.app.remove.setUpNativeGraphics
import ixvelio.app.remove.tap
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.minebex.bottommenu.layout.RatioItemView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.TemplateItemView
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView
import java.io.File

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
        val before = MediaRows.files.keys.toSet()
        activity.binding.topAppBar.getChildAt(3).performClick()
        idle(30)
        assertTrue(activity.saveImageDialog!!.isAdded)
        activity.saveImageDialog!!.dismiss()
        return decode(MediaRows.files.filterKeys { it !in before }.values.single().path)
    }

    /**
     * Home's Photo Collage opens a multiple pick; the photos of [colors] (the newest first, as the
     * grid shows them) tapped in turn and confirmed open the collage with them.
     */
    private fun fromHome(vararg colors: Int): MineBexActivity {
        for ((index, color) in colors.withIndex()) {
            MediaRows.files[(colors.size - index).toLong()] = File(png("photo$index.png", color, 20, 20).path!!)
        }
        MediaRows.install()
        setUpNativeGraphics(png("first.png", Color.WHITE, 1, 1))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        idle()
        // Home's list scrolled down to Photo Collage.
        val index = home.viewModel.featureState.value.run { mainFeatures + moreFeatures }.indexOfFirst { it.key == "photo_collage" }
        semanticsNodes(home).first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        idle()
        tapText(home, app.getString(R.string.service_photo_collage))
        val pick = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == AssetPickerActivity::class.java.name }
        val picker = Robolectric.buildActivity(AssetPickerActivity::class.java, pick).setup().get().also { idle() }
        // The photos' cells as first shown (a picked cell's own controls come after it once it is picked).
        val cells = semanticsNodes(picker).filter { it.config.contains(SemanticsActions.OnLongClick) }
        cells.forEach { it.config[SemanticsActions.OnClick].action!!.invoke(); idle() }
        tapText(picker, "OK")
        val collage = shadowOf(picker).nextStartedActivity
        assertEquals(MineBexActivity::class.java.name, collage.component?.className)
        return Robolectric.buildActivity(MineBexActivity::class.java, collage).setup().get().also { idle(30) }
    }

    private fun tapText(activity: Activity, text: String) {
        val node = semanticsNodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The views of type [V] shown in [root]. */
    private inline fun <reified V : View> shown(root: View): List<V> =
        generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<V>().filter { it.isShown }.toList()

    /** Three photos picked together from home: red and green side by side above, blue across the width below. */
    @Test
    fun threePhotosPickedFromHomeOpenTheCollage() {
        val saved = save(fromHome(Color.RED, Color.GREEN, Color.BLUE))
        val (top, bottom) = saved.height / 4 to saved.height * 3 / 4
        assertTrue(near(Color.RED, saved.getPixel(270, top)) && near(Color.GREEN, saved.getPixel(saved.width * 3 / 4, top)))
        assertTrue(near(Color.BLUE, saved.getPixel(270, bottom)) && near(Color.BLUE, saved.getPixel(saved.width * 3 / 4, bottom)))
    }

    /**
     * The ratio cells show their ratios and the layout cells their templates; a tapped 16:9 cell
     * renders a wide image, and the tapped columns layout puts the three photos side by side.
     */
    @Test
    fun tappedRatioAndLayoutCellsChangeTheSavedImage() {
        val activity = fromHome(Color.RED, Color.GREEN, Color.BLUE)
        val ratios = shown<RatioItemView>(activity.binding.mainMenu.layoutMenu)
        assertEquals(ratios.map { "${it.ratioItem.width}:${it.ratioItem.height}" }, ratios.map { it.requireViewById<TextView>(R.id.textRatio).text.toString() })
        ratios.single { it.ratioItem == MineBexRatioItem.RATIO_16_9 }.performClick()
        idle(30)
        var saved = save(activity)
        assertEquals(16 / 9f, saved.width / saved.height.toFloat(), 0.01f)
        assertTrue(shown<RatioItemView>(activity.binding.mainMenu.layoutMenu).single { it.isSelected }.ratioItem == MineBexRatioItem.RATIO_16_9)

        shown<TemplateItemView>(activity.binding.mainMenu.layoutMenu).single { it.template.id.startsWith("columns") }.performClick()
        idle(30)
        saved = save(activity)
        for ((index, color) in listOf(Color.RED, Color.GREEN, Color.BLUE).withIndex()) {
            assertTrue(near(color, saved.getPixel(saved.width * (2 * index + 1) / 6, saved.height / 2)))
        }
    }

    private fun openTab(activity: MineBexActivity, menu: CollageMenu) {
        activity.binding.mainMenu.requireViewById<TabLayout>(R.id.collageTabLayout).getTabAt(menu.ordinal)!!.view.performClick()
        idle()
    }

    /**
     * A red photo and a clear one: a tapped colour fills the background behind the clear one, the
     * tapped red/blue swap filter turns the red one blue, and the brightness slider let go at +50
     * lightens it, each in the saved pixels.
     */
    @Test
    fun backgroundColourFilterAndAdjustmentEachReachTheSavedPixels() {
        val activity = fromHome(Color.RED, Color.TRANSPARENT)
        val menu = activity.binding.mainMenu
        val yellow = Color.parseColor("#FFE601")
        openTab(activity, CollageMenu.BACKGROUND)
        shown<ColorItemView>(menu.backgroundMenu).single { it.color == "#FFE601" }.performClick()
        idle(30)
        var saved = save(activity)
        assertTrue(near(Color.RED, saved.getPixel(270, 540)) && near(yellow, saved.getPixel(810, 540)))

        openTab(activity, CollageMenu.FILTERS)
        val list = menu.filterMenu.findViewById<RecyclerView>(R.id.recycler)!!
        val position = activity.viewModel.filterState.value.filters.indexOfFirst { it.id == "swap" }
        list.tap(position)
        assertTrue(idleUntil { near(Color.BLUE, shownHalves(activity).first) })
        saved = save(activity)
        assertTrue(near(Color.BLUE, saved.getPixel(270, 540)) && near(yellow, saved.getPixel(810, 540)))

        openTab(activity, CollageMenu.ADJUST)
        val brightness = shown<SeekBar>(menu.adjustMenu).first()
        brightness.progress = 150
        shadowOf(brightness).onSeekBarChangeListener.onStopTrackingTouch(brightness)
        assertTrue(idleUntil { near(Color.rgb(128, 128, 255), shownHalves(activity).first) })
        saved = save(activity)
        assertTrue(near(Color.rgb(128, 128, 255), saved.getPixel(270, 540)) && near(yellow, saved.getPixel(810, 540)))
    }

    /** A cell tapped, then swap, then the other cell: the two photos change places; a drag and drop swaps them too. */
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

        // The selected cell's photo dragged onto the other cell and let go there swaps them back.
        val swapped = (0 until activity.binding.canvasView.childCount).map { activity.binding.canvasView.getChildAt(it) }.filterIsInstance<CollageItemView>()
        swapped[0].performClick()
        idle(30)
        val (from, to) = swapped[0].rectF to swapped[1].rectF
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            swapped[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY(), 0))
        }
        idle(30)
        val (dropLeft, dropRight) = shownHalves(activity)
        assertTrue(near(Color.RED, dropLeft) && near(Color.BLUE, dropRight))
    }
}
