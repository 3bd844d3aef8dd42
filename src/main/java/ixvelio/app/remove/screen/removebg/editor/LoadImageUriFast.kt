package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.account.ImageUtils
import app.subscription.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * Loads the cut-out at [uri] off the main thread, its longest side capped at [maxTextureSize],
 * and hands [onLoaded] the image with its mask (the image's alpha), each also kept in a PNG file.
 * An image that can't be read is dropped. A newer load cancels the activity's older one, so the
 * older image never replaces the newer.
 */
fun BaseActivity.loadImageUriFast(uri: Uri, maxTextureSize: Int, onLoaded: (ImageSelectedEvent) -> Unit) {
    val metadata = assetMetadata
    loads[this]?.cancel()
    loads[this] = lifecycleScope.launch {
        val event = withContext(Dispatchers.IO) {
            val image = ImageUtils.decodeSampledUri(uri, maxTextureSize) ?: return@withContext null
            val mask = image.extractAlpha().copy(Bitmap.Config.ARGB_8888, true)
            val imagePath = ImageUtils.saveTempBitmap(image, "image", Bitmap.CompressFormat.PNG)
            val maskPath = ImageUtils.saveTempBitmap(mask, "mask", Bitmap.CompressFormat.PNG)
            if (imagePath == null || maskPath == null) null
            else ImageSelectedEvent(imagePath, maskPath, metadata, image, mask)
        }
        event?.let(onLoaded)
    }
}

/** Each activity's load in progress. */
private val loads = WeakHashMap<BaseActivity, Job>()
