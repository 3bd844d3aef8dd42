/*
 * Composes the picker's GridContent inside a three-column LazyVerticalGrid on a plain
 * ComponentActivity, with paging data built from fixed items and a chosen permission status. The
 * helpers then walk the unmerged semantics tree to find clickable cells and text nodes. With
 * these, a test can tap a cell and check which item reaches the selection callback, and whether
 * the Allow access prompt is shown.
 */
package app.asset.thumbnail

import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import asset.AssetItem
import asset.MediaKind
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import picker.Granted
import picker.PermissionDenied
import picker.PermissionRequester
import picker.PermissionStatus
import target.PickerTarget

@RunWith(RobolectricTestRunner::class)
class AssetPickerGridTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun photo(id: Long, name: String) = AssetItem(
        id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), name, 1000L * id, "Camera", MediaKind.PHOTO
    )

    /** Composes the grid as the picker screen does and returns its semantics nodes. */
    private fun showGrid(items: List<AssetItem>, status: PermissionStatus, onSelect: (AssetItem) -> Unit): List<SemanticsNode> {
        // A photo picker configured for single selection.
        val config = AssetPickerConfig("remove_background", MediaKind.PHOTO, SelectionType.Single, false, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // remember keeps one paging flow across recompositions, so collection is not restarted
            // on each pass.
            val paged = remember { flowOf(PagingData.from(items)) }.collectAsLazyPagingItems()
            // The status is held in Compose state, as the picker screen holds it.
            val permission = remember { mutableStateOf(status) }
            LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                // GridContent returns a builder for the grid's scope, which is applied to this
                // grid's scope right away.
                GridContent(
                    AssetPickerUiState(config), paged, emptyList<AssetItem>(), object : PickerTarget {},
                    onSelect, { _: Any? -> }, { _: Any? -> }, {}, { _: Any? -> }, permission, PermissionRequester {}
                )(this)
            }
        }
        // Five 50 ms steps of the main looper let composition and paging load the items before the
        // tree is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // Finds the Compose root under the decor view and takes its unmerged semantics, so each
        // cell keeps its own nodes.
        val root = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Breadth-first walk in which each level is the children of the previous one; it stops
        // when a level is empty, and all nodes are flattened into one list.
        return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
    }

    /**
     * Depth-first search for the first ViewRootForTest in the view tree; returns null if there is
     * none.
     */
    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    /**
     * Collects every text of every node; nodes without a Text property add nothing.
     */
    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun gridShowsItemsAndTapSelectsThatItem() {
        val assets = listOf(photo(11, "a.jpg"), photo(12, "b.jpg"))
        val picked = ArrayList<AssetItem>()
        val nodes = showGrid(assets, Granted) { picked.add(it) }

        val cells = nodes.filter { it.config.contains(SemanticsActions.OnClick) }
        // With permission granted, only the two item cells are clickable.
        assertEquals(2, cells.size)
        // Invokes the second cell's click action directly, as a tap would.
        cells[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(assets[1]), picked)
        assertFalse(texts(nodes).any { it.startsWith("Allow access") })
    }

    @Test
    fun permissionItemShowsWhenDenied() {
        val nodes = showGrid(emptyList(), PermissionDenied) {}
        // With permission denied and no items, the grid shows the Allow access text.
        assertTrue(texts(nodes).contains("Allow access"))
    }
}
