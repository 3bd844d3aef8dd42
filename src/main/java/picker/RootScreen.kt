package picker

import android.net.Uri
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.asset.thumbnail.GridContent
import app.asset.thumbnail.PickerCallback
import asset.AssetItem
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.flowOf
import target.PickerTarget

/**
 * The asset picker's screen: the grid of the device's assets, with the access item while access
 * is denied. A processed pick goes on to its tool screen, and the picker closes.
 */
@Composable
fun RootScreen(activity: AssetPickerActivity) {
    val viewModel = activity.viewModel
    val state by viewModel.uiState.collectAsState()
    val assets by viewModel.assets.collectAsState()
    val selected by viewModel.selectedAssets.collectAsState()
    val permission = activity.permissionHandler.status.collectAsState()
    val items = remember(assets) { flowOf(PagingData.from(assets)) }.collectAsLazyPagingItems()
    val processed by viewModel.processedImage.collectAsState()

    LaunchedEffect(processed) {
        val (_, uri) = processed ?: return@LaunchedEffect
        activity.processImageUri(null, uri)
        activity.processingEvent.value = Unit
    }

    // A gallery pick (PickerCallback kind 5 and up); the access item's options (kind 3).
    val onSelect: (AssetItem) -> Unit = PickerCallback(activity, 5)
    val requester = PermissionRequester { option -> PickerCallback(activity, 3)(option) }
    LazyVerticalGrid(columns = GridCells.Fixed(3)) {
        GridContent(
            state, items, selected, object : PickerTarget {}, onSelect, onSelect,
            { _: Any? -> }, {}, { _: Any? -> }, permission, requester
        )(this)
    }
}
