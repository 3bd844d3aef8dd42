package app.asset.thumbnail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Keeps the full width of its row free for the player; its caller sets the height. */
@Composable
fun PlayerViewHolder(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth())
}
