package gpu

import android.graphics.Bitmap

/**
 * A LUT lookup filter: maps each pixel's colour through a 512x512 LUT image of 8x8 tiles, one
 * tile per 4 blue levels, red across and green down each 64x64 tile.
 */
class LookupFilter {
    /** Maps [bitmap] (mutable) through [table], mixed with the original by [strength] 0..1. */
    fun apply(bitmap: Bitmap, table: Bitmap, strength: Float) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = (c shr 16) and 0xFF
            val g = (c shr 8) and 0xFF
            val b = c and 0xFF
            val blue = b / 4
            val x = (blue % 8) * 64 + r / 4
            val y = (blue / 8) * 64 + g / 4
            val t = table.getPixel(x.coerceAtMost(table.width - 1), y.coerceAtMost(table.height - 1))
            val nr = (r + (((t shr 16) and 0xFF) - r) * strength).toInt()
            val ng = (g + (((t shr 8) and 0xFF) - g) * strength).toInt()
            val nb = (b + ((t and 0xFF) - b) * strength).toInt()
            pixels[i] = (c and -0x1000000) or (nr shl 16) or (ng shl 8) or nb
        }
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }
}
