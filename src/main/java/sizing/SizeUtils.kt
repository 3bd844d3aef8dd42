package sizing

import android.util.Size

object SizeUtils {
    /** The largest size of [ratio] (width / height) that fits in [maxWidth] x [maxHeight]. */
    fun fitToAspectRatio(ratio: Float, maxWidth: Int, maxHeight: Int): Size =
        if (maxWidth / ratio <= maxHeight) Size(maxWidth, (maxWidth / ratio).toInt())
        else Size((maxHeight * ratio).toInt(), maxHeight)
}
