package app.listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Fragment-result listeners by kind. 24: the premium dialog's answer ("is_applied", whether the
 * premium feature may now be used) goes to callback.
 */
class PremiumResultListener(private val callback: (Any) -> Any?, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            24 -> callback(result.getBoolean("is_applied"))
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
