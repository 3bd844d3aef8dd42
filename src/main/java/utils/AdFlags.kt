package utils

/**
 * Set while a screen wants no interstitial ad shown over it; the picker clears it on each start.
 */
var isAdInterstitialDisabled: Boolean = false
