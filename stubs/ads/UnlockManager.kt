package ads

import android.app.Activity

/**
 * Stands in for the ad SDK's rewarded ad that unlocks one use of a premium feature. No ad SDK is
 * here, so no ad is ever shown and nothing is unlocked: the callback is never called.
 */
object UnlockManager {
    @JvmStatic
    fun requestUnlock(activity: Activity, callback: (Any?) -> Unit) = Unit
}
