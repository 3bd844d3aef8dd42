package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.auth.Backend
import collection.CollectionPage
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.decode
import ixvelio.app.remove.idle
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.tap
import ixvelio.app.remove.editLayers
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Concept
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.png
import ixvelio.app.remove.screen.editor.MainEditorActivity
import java.net.URL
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
class GraphicLayerTabTest {
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    private val backend = Backend(app).loadIntoKoin()

    @After
    fun tearDown() = backend.stop()

    // The middle pixel of the picture that the backend serves at [path].
    private fun served(path: String) = URL(IxveLioApplication.getBaseUrl() + path).openStream().use(BitmapFactory::decodeStream).getPixel(32, 32)

    // The layer files are stored as JPEG, so a colour may come back a few levels off.
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 255) - (b shr it and 255)) <= 8 }

    /** The editor's layer editor offers the four insert-layer tabs; a graphic and a collection category picked there come back as layers of their pictures. */
    @Test
    fun aGraphicAndACollectionCategoryPickedInTheLayerEditorArePlacedOnTheEditorsTemplate() {
        val template = Template("solo", AspectRatio(200, 100), concepts = listOf(Concept("slot", isReplaceable = true, isNotRemoveBg = true)))
        val intent = Intent(app, MainEditorActivity::class.java).putExtra("uri", png("photo.png", Color.RED, 20, 20)).putExtra("service", "templates")
            .putExtra("template", template).putParcelableArrayListExtra("removed_image_data_list", ArrayList<Parcelable>())
        val editor = Robolectric.buildActivity(MainEditorActivity::class.java, intent).setup().get()
        idle()
        editor.viewModel.templateSelections.tryEmit(template)
        assertTrue(idleUntil { editor.viewModel.uiState.value.template != null })
        idle()
        editLayers(editor) { layers ->
            val bar = layers.requireViewById<View>(R.id.graphic_tab).let { (it.parent as ViewGroup).children.filterIsInstance<RecyclerView>().single() }

            // The graphic tab's first category (Sharps) and the collection tab's first (Black & white).
            bar.tap(1)
            (layers.supportFragmentManager.findFragmentById(R.id.graphic_tab) as GraphicFragment).view.let { it as RecyclerView }.tap(0)
            assertTrue(idleUntil { layers.template?.concepts?.size == 2 })
            bar.tap(2)
            val collection = layers.supportFragmentManager.findFragmentById(R.id.collection_tab) as CollectionPage
            (collection.requireView() as ViewGroup).getChildAt(0).let { it as RecyclerView }.tap(0)
            assertTrue(idleUntil { layers.template?.concepts?.size == 3 })
        }

        // Each 64x64 picture fits the 200x100 template as 100x100 in the middle, the collection's on top.
        assertTrue(idleUntil { editor.viewModel.uiState.value.template?.concepts?.size == 3 })
        val (graphic, background) = editor.viewModel.uiState.value.template!!.concepts!!.drop(1).map { it!!.image!! }
        assertTrue(near(served("graphics/sharps/sharp_geometric_08.png"), decode(graphic.path).getPixel(32, 32)))
        val expected = served("backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg")
        assertEquals(listOf(100f, 100f), listOf(background.width, background.height))
        assertTrue(idleUntil { decode(editor.viewModel.uiState.value.image.path).getPixel(100, 50).let { near(it, expected) } })
    }
}
