// Stands in for the ads SDKs' interstitial gate, which the build does not have: an action waits
// for an interstitial ad to close. With no ad SDK no ad is loaded, so the action runs at once.
package router

import android.app.Activity

class Router(val activity: Activity) {
    fun dispatchAfterAd(action: () -> Unit, forceAd: Boolean) {
        action()
    }
}
