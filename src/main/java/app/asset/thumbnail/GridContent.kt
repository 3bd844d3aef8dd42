/*
 * Fills a lazy grid for the asset picker from the UI state, the paging source and the current
 * selection. Sections are emitted in a fixed order: recent assets under a header, then an album
 * tab with an optional camera tile, then every paged asset, then a permission prompt, and last a
 * bottom spacer. Each section is added only when its condition holds, so an empty state with
 * granted permission and no selection yields just the paged items.
 */
package app.asset.thumbnail

import V.ABl.LEzBYYK
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import asset.AssetItem
import common.AlbumTabContent
import gallery.ListItemLambdas
import gallery.PermissionItemContent
import grid.GridItemLambdas
import lambdas.IndexedLambdas
import picker.PermissionDenied
import picker.PermissionRequester
import picker.PermissionStatus
import ixvelio.app.remove.screen.picker.data.SelectionType
import target.PickerTarget

/** Builds the items of the asset picker grid. */
class GridContent(
    private val state: AssetPickerUiState,
    private val items: LazyPagingItems<AssetItem>,
    private val selected: List<*>,
    private val scope: PickerTarget,
    private val onSelect: Function1<*, *>,
    private val onPick: Function1<*, *>,
    private val onAlbum: Function1<*, *>,
    private val onCamera: Function0<*>,
    private val onCapture: Function1<*, *>,
    private val permissionState: State<PermissionStatus>,
    private val permissionHandler: PermissionRequester
) : (LazyGridScope) -> Unit {
    /**
     * The order of the item calls on p1 below is the order in which the sections appear in the
     * grid.
     */
    override fun invoke(p1: LazyGridScope) {
        val recentItems = state.recentItems
        // With an empty recent list, neither the header nor any recent cell is added.
        if (!recentItems.isEmpty()) {
            p1.item(key = LEzBYYK.gZMKliGqtzH, span = GridItemLambdas(13), content = PickerSingletons.header)
            p1.items(
                recentItems.size,
                key = IndexedLambdas(26, GridItemLambdas(14), recentItems),
                contentType = ListItemLambdas(recentItems, 1)
            ) { index ->
                RecentItemContent(recentItems, state, selected, scope, onSelect, onPick)(this, index)
            }
        }

        val config = state.config
        if (!state.albums.isEmpty()) {
            p1.item(key = "AlbumTab", span = GridItemLambdas(15)) {
                AlbumTabContent(3, state, onAlbum)()
            }
            // The camera tile sits inside the album check, so without albums it is not shown even
            // when showCameraOption is true.
            if (config.showCameraOption) {
                p1.item(key = "CameraItem") {
                    CameraItemContent(onCamera, 0)()
                }
            }
        }

        // Paged cells are added without a key or content type, so the grid identifies them by
        // position.
        p1.items(items.itemCount) { index ->
            PagedItemContent(items, selected, state, scope, onSelect, onCapture, onPick)(this, index)
        }

        // Only the PermissionDenied status adds the prompt; any other status leaves it out.
        if (permissionState.value == PermissionDenied) {
            p1.item(key = "RequestPermissionItem", span = GridItemLambdas(16)) {
                PermissionItemContent(permissionHandler, 4)()
            }
        }

        // Leaves room at the bottom for the multi-selection bar.
        if (!selected.isEmpty() && config.selectionType is SelectionType.Multiple) {
            p1.item(key = "SpacerBottom", span = GridItemLambdas(17), content = PickerSingletons.bottomSpacer)
        }
    }
}
