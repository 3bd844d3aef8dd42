package image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** The image at [uri] (a file or a web address) as a software bitmap; null when it can't be loaded. */
suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? {
    val request = ImageRequest.Builder(context).data(uri).allowHardware(false).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
}
