package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.account.ImageUtils
import app.subscription.BaseActivity
import editor.EditorActivity
import editor.RemoveBackgroundEditorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * Loads the cut-out at [uri] off the main thread, its longest side capped at [maxTextureSize],
 * and hands [onLoaded] the image to brush with its mask (the cut-out's alpha), the cut-out and the
 * mask also kept in PNG files. The image is the host's removed photo, at the cut-out's size, when
 * the cut-out has that photo's size (a crop to another shape has not); else the cut-out itself.
 * An image that can't be read is dropped. A newer load cancels the activity's older one, so the
 * older image never replaces the newer.
 */
fun BaseActivity.loadImageUriFast(uri: Uri, maxTextureSize: Int, onLoaded: (ImageSelectedEvent) -> Unit) {
    val metadata = assetMetadata
    val removal = ((this as? EditorActivity)?.getToolViewModel() as? RemoveBackgroundEditorViewModel)?.getResultFlow()?.value
    loads[this]?.cancel()
    loads[this] = lifecycleScope.launch {
        val event = withContext(Dispatchers.IO) {
            val image = ImageUtils.decodeSampledUri(uri, maxTextureSize) ?: return@withContext null
            val mask = image.extractAlpha().copy(Bitmap.Config.ARGB_8888, true)
            val imagePath = ImageUtils.saveTempBitmap(image, "image", Bitmap.CompressFormat.PNG)
            val maskPath = ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG)
            val photo = removal?.takeIf { it.originBox.width() == image.width && it.originBox.height() == image.height }
                ?.let { ImageUtils.decodeSampledUri(it.originUri, maxTextureSize) }
                ?.let { Bitmap.createScaledBitmap(it, image.width, image.height, true) }
            if (imagePath == null || maskPath == null) null
            else ImageSelectedEvent(imagePath, maskPath, metadata, photo ?: image, mask)
        }
        event?.let(onLoaded)
    }
}

/** Each activity's load in progress. */
private val loads = WeakHashMap<BaseActivity, Job>()
