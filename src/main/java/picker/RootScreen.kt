package picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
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

    val onSelect: (AssetItem) -> Unit = { activity.onAssetSelected(it) }
    val requester = PermissionRequester { option ->
        if (option == PermissionOption.REQUEST) {
            activity.permissionHandler.request({ granted -> if (granted) viewModel.loadAssets() }, false)
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
    LazyVerticalGrid(columns = GridCells.Fixed(3)) {
        GridContent(
            state, items, selected, object : PickerTarget {}, onSelect, onSelect,
            { _: Any? -> }, {}, { _: Any? -> }, permission, requester
        )(this)
    }
}
