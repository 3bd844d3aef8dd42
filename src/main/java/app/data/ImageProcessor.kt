package app.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import java.io.File
import java.io.FileNotFoundException

/** Decodes images and merges enhanced faces into them; results go to the cache folder. */
class ImageProcessor(private val context: Context) {

    fun decodeBitmap(path: String): Bitmap =
        File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw FileNotFoundException(path)

    /**
     * Draws each face bitmap into its box (left, top, right, bottom in [original]'s pixels), scaled
     * to the box, and writes the result as a PNG whose path it returns. Faces without a bitmap or a
     * full box are skipped. [mode] is the enhance mode the faces were made with; the merge is the
     * same for each.
     */
    fun mergeFaces(original: Bitmap, faces: List<Pair<List<Int>, Bitmap?>>, mode: Int): String {
        val target = if (original.isMutable) original else original.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(target)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        for ((box, face) in faces) {
            if (face == null || box.size < 4) continue
            canvas.drawBitmap(face, null, Rect(box[0], box[1], box[2], box[3]), paint)
        }
        val file = File(context.cacheDir, "enhance_${System.currentTimeMillis()}.png")
        file.outputStream().use { target.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
