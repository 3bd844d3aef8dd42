package O3

import android.text.GraphemeClusterSegmentFinder
import android.text.SegmentFinder
import android.text.TextPaint

/**
 * Stands in for Compose text's segment-finder helpers (R8 name O3.b_2): A the API check, m a
 * grapheme-cluster finder for a text, n the finder to use.
 */
object b_2 {
    @JvmStatic
    fun A() {
    }

    @JvmStatic
    fun m(text: CharSequence, paint: TextPaint): SegmentFinder = GraphemeClusterSegmentFinder(text, paint)

    @JvmStatic
    fun n(finder: SegmentFinder): SegmentFinder = finder
}
