/*
 * Tests the layer editor's stock tab against the Backend loaded into Koin. The first test opens
 * LayerEditorActivity on an empty 200x100 template, selects the stock tab from the tab bar, goes
 * from the collection list into a collection's photos, back, and in again, picks a photo, and
 * checks the layer it adds and the result the done button returns. The second checks that a search
 * switches to the found photos and that an empty field returns to the collections. The template
 * travels in and out under the key bYWk.tDUhc.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.auth.Backend
import com.facebook.ads.internal.dynamicloading.fMP.bYWk
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.tap
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StockLayerTabTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    /** The layer editor's stock tab lists the backend's collections; a collection's photo comes back as a layer. */
    @Test
    fun aStockPhotoPickedFromACollectionBecomesALayerOfTheTemplate() {
        // The template has no concepts, so the picked photo becomes its only one.
        val intent = Intent(app, LayerEditorActivity::class.java).putExtra(bYWk.tDUhc, Template("solo", AspectRatio(200, 100)))
        val layers = Robolectric.buildActivity(LayerEditorActivity::class.java, intent).setup().get()
        val tab = layers.supportFragmentManager.findFragmentById(R.id.stock_tab) as StockLayerFragment
        // The tab bar is the sixth child of the tabs' parent; its position 3 shows the stock tab.
        val bar = layers.requireViewById<View>(R.id.stock_tab).let { (it.parent as android.view.ViewGroup).getChildAt(5) as RecyclerView }
        bar.tap(3)
        // The stand-in's collections: square, portrait, landscape.
        assertTrue(idleUntil { layers.requireViewById<View>(R.id.stock_tab).isVisible && tab.collectionController.adapter.itemCount == 3 })
        tab.collectionList.tap(0)
        // Opening a collection hides the collection list and shows its two photos.
        assertTrue(idleUntil { tab.photoList.isVisible && tab.photoController.adapter.itemCount == 2 })
        // Back goes to the collections, and a tap on the collection shows its photos again.
        layers.onBackPressedDispatcher.onBackPressed()
        // Back is taken by the tab: it returns to the collections and leaves the layer editor
        // open.
        assertTrue(tab.collectionList.isVisible && !tab.photoList.isVisible && !layers.isFinishing)
        tab.collectionList.tap(0)
        // The first photo of the reopened collection is picked.
        tab.photoList.tap(0)

        // The 64x64 picture fits the 200x100 template as 100x100.
        assertTrue(idleUntil { layers.template?.concepts?.size == 1 })
        val layer = layers.template!!.concepts!!.single()!!.image!!
        // The stored file stays 64 pixels wide while the layer is 100x100: 64x64 scaled to fit
        // 200x100 by min(200/64, 100/64) = 1.5625 gives 100x100.
        assertEquals(listOf(64, 100f, 100f), listOf(decode(layer.path).width, layer.width, layer.height))
        // The seventh child of the same parent is the done control; the click sets the activity's
        // result.
        layers.requireViewById<View>(R.id.stock_tab).let { (it.parent as android.view.ViewGroup).getChildAt(6) }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(layers).resultCode)
        // The result hands back the same template that the layer editor holds, with its new layer.
        assertEquals(layers.template, shadowOf(layers).resultIntent.getSerializableExtra(bYWk.tDUhc))
    }

    /** A search shows the photos that it finds; clearing the field shows the collections again. */
    @Test
    fun searchShowsTheFoundPhotosAndAnEmptyFieldTheCollections() {
        val intent = Intent(app, LayerEditorActivity::class.java).putExtra(bYWk.tDUhc, Template("solo", AspectRatio(200, 100)))
        val layers = Robolectric.buildActivity(LayerEditorActivity::class.java, intent).setup().get()
        val tab = layers.supportFragmentManager.findFragmentById(R.id.stock_tab) as StockLayerFragment
        tab.search.setText("land")
        // The IME search action starts the search; the text alone does not.
        tab.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Of the found photos, only landscape-1 matches.
        assertTrue(idleUntil { tab.photoList.isVisible && tab.photoController.items.map { it.id } == listOf("landscape-1") })
        // No looper run follows: clearing the field switches back to the collections at once.
        tab.search.setText("")
        assertTrue(tab.collectionList.isVisible && !tab.photoList.isVisible)
    }
}
