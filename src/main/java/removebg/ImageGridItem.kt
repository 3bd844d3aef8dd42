/*
 * Draws one photo cell of the picker's grid and, on a tap, closes the hosting activity with that
 * photo as its result. The cell keeps one thumbnail painter across recompositions and gives it a
 * new asset request on each pass. The tap finds the activity from the composition's context.
 */
package removebg

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.asset.thumbnail.AssetThumbnailPainter
import app.asset.thumbnail.ThumbnailMode
import app.util.findActivity
import asset.AssetItem
import asset.MediaKind
import media.GalleryImage

/**
 * One photo cell of the template image picker (kind 0): its thumbnail; a tap returns the photo's
 * Uri to the screen that opened the picker, under "uri".
 */
class ImageGridItem(private val images: List<GalleryImage>, private val kind: Int) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val image = images[index]
        val context = LocalContext.current
        val painter = remember { AssetThumbnailPainter(context, ThumbnailMode.Video) }
        // The asset id is the Uri's last numeric path segment, as ContentUris.parseId reads it.
        // For example, it is 42 for a Uri ending in "/images/media/42".
        painter.requestState.value = AssetItem(
            ContentUris.parseId(image.uri), image.uri, null, image.dateAdded, image.bucketName, MediaKind.PHOTO
        )
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.aspectRatio(1f).padding(1.dp).clickable {
                // setResult must come before finish, or the caller does not receive the Uri.
                val activity = context.findActivity()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("uri", image.uri))
                activity.finish()
            }
        )
    }
}
