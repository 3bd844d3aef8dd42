/*
 * Fixed composable lambdas for thumbnail slots: two identical gallery placeholder icons, a
 * centered 12 dp remove badge, an empty slot, and a gray 12 dp add icon. Each takes no parameters
 * and reads its drawable through painterResource, so it can be passed wherever a plain composable
 * content lambda is expected.
 */
package app.asset.thumbnail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

val ThumbnailContentVariant0: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_gallery_placeolder), contentDescription = null
    )
}

val ThumbnailContentVariant1: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The Box centers the 12 dp badge within whatever space the parent gives.
        Image(
            painter = painterResource(R.drawable.ic_item_remove),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
        )
    }
}

val ThumbnailContentVariant2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_gallery_placeolder), contentDescription = null
    )
}

/**
 * Emits nothing, leaving the slot blank.
 */
val ThumbnailContentVariant3: @Composable () -> Unit = {
}

/**
 * A gray tint replaces the default tint Icon applies from the current content color.
 */
val ThumbnailContentVariant4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_gallery_add),
        contentDescription = null,
        modifier = Modifier.size(12.dp),
        tint = Color.Gray
    )
}
