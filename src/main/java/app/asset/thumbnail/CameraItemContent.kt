/*
 * Draws the grid cell that starts the camera: a square, tappable box that calls onCamera, with the
 * camera thumbnail content centred in it.
 */
package app.asset.thumbnail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Grid cell that opens the camera. */
class CameraItemContent(
    private val onCamera: Function0<*>,
    private val classId: Int
) {

    @Composable
    operator fun invoke() {
        // aspectRatio(1f) keeps the cell square. Padding comes before clickable, so taps in the
        // 1.dp gap around the cell do not open the camera.
        Box(
            modifier = Modifier.aspectRatio(1f).padding(1.dp).clickable { onCamera() },
            contentAlignment = Alignment.Center
        ) {
            ThumbnailContentVariant4()
        }
    }
}
