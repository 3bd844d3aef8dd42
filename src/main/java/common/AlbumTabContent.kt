/*
 * Shows the asset picker's albums as a horizontal lazy row of text labels, and passes the tapped
 * album to the callback.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.asset.thumbnail.AssetPickerUiState
import asset.AssetAlbum

/** Row of the picker's albums; a tap on one hands it to onAlbum. */
class AlbumTabContent(
    private val classId: Int,
    private val state: AssetPickerUiState,
    private val onAlbum: Function1<*, *>
) {

    @Composable
    operator fun invoke() {
        LazyRow {
            // Albums are keyed by bucketId, so rows keep their identity when the list changes.
            // Compose requires these keys to be unique, so two albums with the same bucketId would
            // break the row.
            items(state.albums, key = { it.bucketId }) { album ->
                Text(
                    text = album.name,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier
                        .clickable { (onAlbum as (AssetAlbum) -> Any?)(album) }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                )
            }
        }
    }
}
