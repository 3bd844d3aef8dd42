/*
 * Composable lambdas for list headers, rows and actions, each typed with the receiver scope it
 * needs, RowScope or LazyItemScope, or a List parameter, so it can be passed straight into slots
 * that expect that signature. The text lambdas read string resources and theme typography, and one
 * row wraps its label in a full-width 46 dp box. One lambda shows PlayerViewHolder at a fixed
 * height, and one ignores its list and emits nothing.
 */
package app.asset.thumbnail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import ixvelio.app.remove.R

val ThumbnailListContentVariant0: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.label_gallery_placeholder),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Full width, 46 dp tall, with the label vertically centered at the start edge.
 */
val ThumbnailListContentVariant1: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = stringResource(R.string.toast_long_press_to_delete),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color(AppColors.Gray500.toULong()),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Fixed at 140 dp tall; width comes from PlayerViewHolder and its parent.
 */
val ThumbnailListContentVariant2: @Composable LazyItemScope.() -> Unit = {
    PlayerViewHolder(
        modifier = Modifier.height(140.dp)
    )
}

/**
 * Ignores its list argument and draws nothing.
 */
val ThumbnailListContentVariant3: @Composable (List<*>) -> Unit = {
}

val ThumbnailListContentVariant4: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.title_add_media))
}
