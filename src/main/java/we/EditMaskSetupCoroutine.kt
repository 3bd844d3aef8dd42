package we

import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.lifecycle.withCreated
import app.account.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the image (extra "extra_image_uri") and its mask (extra "extra_mask_uri") into the
 * editor, sized to the screen's width, then shows the canvas. Without both, the screen closes.
 */
class EditMaskSetupCoroutine(
    private val activity: EditMaskActivity,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val imageUri = activity.intent.getParcelableExtra<Uri>("extra_image_uri")
        val maskUri = activity.intent.getParcelableExtra<Uri>("extra_mask_uri")
        val size = activity.resources.displayMetrics.widthPixels
        val loaded: Pair<Bitmap, Bitmap>? = withContext(Dispatchers.IO) {
            val image = imageUri?.let { ImageUtils.decodeSampledUri(it, size) }
            val mask = maskUri?.let { ImageUtils.decodeSampledUri(it, size) }
            if (image != null && mask != null) image to mask else null
        }
        if (loaded == null) {
            activity.finish()
            return
        }
        // The screen hides the canvas after it starts this; a load done that soon waits for its onCreate to end.
        activity.withCreated {
            activity.setCanvasSize(size)
            activity.binding.editorView.loadImageWithMask(loaded.first, loaded.second)
            activity.updateUndoRedoButtons()
            activity.binding.canvasContainer.visibility = View.VISIBLE
        }
    }
}
