// Stands in for the app's ads manager over the ad SDKs (app-open, interstitial and rewarded ads,
// consent), which the build does not have. It is ready once initialized; no ad is ever loaded, so
// none is shown.
package ads

import android.app.Activity

class AdsManager {
    private var initialized = false

    val ads = Ads()

    val appOpenAds: Lazy<AdSlot> = lazy { AdSlot() }

    val interstitialAds: Lazy<AdSlot> = lazy { AdSlot() }

    val rewardedAds: Lazy<AdSlot> = lazy { AdSlot() }

    val consentManager = AdSlot()

    fun initialize(activity: Activity) {
        initialized = true
    }

    fun isReady(): Boolean = initialized

    /** Shows a loaded ad of a kind; with no ad loaded, nothing is shown. */
    class Ads {
        fun showInterstitial(activity: Activity) {}

        fun showAppOpen(activity: Activity) {}
    }

    /** One kind of ad; releasing frees the loaded ad, of which there is none. */
    class AdSlot {
        fun release() {}
    }
}
