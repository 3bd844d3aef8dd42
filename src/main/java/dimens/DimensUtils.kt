package dimens

import android.content.Context

object DimensUtils {
    /** Converts [dp] to whole pixels at the context's density; for example, 16 at 3x gives 48. */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
}
