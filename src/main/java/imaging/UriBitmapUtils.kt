package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

/** Reads images at content or file Uris. */
object UriBitmapUtils {

    /** The image at [uri], or null when there is none or it can't be decoded. */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The width and height of the image at [uri], read without decoding it; (0, 0) when it can't be read. */
    fun decodeFaceResult(context: Context, uri: Uri): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            return 0 to 0
        } catch (e: SecurityException) {
            return 0 to 0
        }
        return maxOf(options.outWidth, 0) to maxOf(options.outHeight, 0)
    }

    /** The config of [bitmap]; ARGB_8888 when it has none. */
    fun configOf(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
}
