package ixvelio.app.remove.ads.admob

/**
 * The ADS_CONFIG config: the percent chance of a splash ad, and its kind ("inter" for an
 * interstitial, otherwise an app-open ad).
 */
data class AdsConfig(
    val showSplashAdPercent: Int,
    val splashAdType: String,
) {
    val shouldShowInterAd: Boolean
        get() = splashAdType == "inter"
}
