package app.asset.thumbnail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import asset.AssetItem

/**
 * One square cell of the picker grid. An item not loaded yet shows the placeholder icon; a loaded
 * one shows its thumbnail, a tap selects it and a long press picks it for the preview. A selected
 * item carries the remove badge.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AssetCell(item: AssetItem?, selected: List<*>, onSelect: Function1<*, *>, onPick: Function1<*, *>) {
    val modifier = Modifier.aspectRatio(1f).padding(1.dp)
    if (item == null) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            ThumbnailContentVariant0()
        }
        return
    }
    Box(
        modifier = modifier.combinedClickable(
            onClick = { (onSelect as (AssetItem) -> Any?)(item) },
            onLongClick = { (onPick as (AssetItem) -> Any?)(item) }
        )
    ) {
        val context = LocalContext.current
        val painter = remember { AssetThumbnailPainter(context, ThumbnailMode.Video) }
        painter.requestState.value = item
        Image(painter = painter, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        if (selected.contains(item)) {
            Box(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp)) {
                ThumbnailContentVariant1()
            }
        }
    }
}
