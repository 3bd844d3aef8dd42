package image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size

/** The image at [uri] (a file or a web address) as a software bitmap at its own size; null when it can't be loaded. */
suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? {
    val request = ImageRequest.Builder(context).data(uri).size(Size.ORIGINAL).allowHardware(false).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
}
