package app.asset.thumbnail

import asset.AssetAlbum
import asset.AssetItem
import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig

/** What the picker grid shows: its config, the recent section and the albums. */
data class AssetPickerUiState(
    val config: AssetPickerConfig,
    val recentItems: List<AssetItem> = emptyList(),
    val albums: List<AssetAlbum> = emptyList(),
    val isSelectionCompleted: Boolean = false,
) {
    /** The service the picker was opened for, as the services config names it (id = the service key). */
    val feature: ServiceConfig?
        get() = config.service.takeIf { it.isNotEmpty() }?.let { ServiceConfig(id = it) }
}
