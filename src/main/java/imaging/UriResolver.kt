package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads images for the collage canvas.
 */
object UriResolver {

    /**
     * The image at [uri] (a content or file Uri, or an http(s) url), or null when it can't be
     * read.
     */
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        if (uri.scheme == "http" || uri.scheme == "https") {
            val result = context.imageLoader.execute(
                ImageRequest.Builder(context).data(uri).allowHardware(false).build()
            )
            return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
        }
        return withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
        }
    }
}
