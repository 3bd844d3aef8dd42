package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import kotlin.math.max

/** Blurs the background of the blur-background tool's pictures. */
class BlurBgProcessor(
    val context: Context,
) {
    /**
     * [photo] blurred by [intensity] (0 to 100), with the part that [mask] covers (its alpha, at any
     * size) kept sharp over it.
     */
    fun blurBackground(photo: Bitmap, mask: Bitmap, intensity: Float): Bitmap {
        // Shrunk by up to 11 times and stretched back, the photo loses its detail.
        val factor = 1f + intensity / 10f
        val small = Bitmap.createScaledBitmap(photo, max(1, (photo.width / factor).toInt()), max(1, (photo.height / factor).toInt()), true)
        val result = Bitmap.createScaledBitmap(small, photo.width, photo.height, true).copy(Bitmap.Config.ARGB_8888, true)
        val subject = Bitmap.createScaledBitmap(mask, photo.width, photo.height, true).copy(Bitmap.Config.ARGB_8888, true)
        Canvas(subject).drawBitmap(photo, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        Canvas(result).drawBitmap(subject, 0f, 0f, null)
        return result
    }
}
