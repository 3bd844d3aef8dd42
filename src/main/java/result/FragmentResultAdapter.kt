package result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Fragment-result listeners of the app's screens, by kind. 1: the colour that ColorPickerDialog
 * returns ("color", hex without '#') goes to callback.
 */
class FragmentResultAdapter(private val kind: Int, private val callback: (Any?) -> Any?) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            1 -> result.getString("color")?.let { callback(it) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
