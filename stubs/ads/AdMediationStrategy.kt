package ads

/**
 * Stands in for the ad SDK's mediation strategy (which ad network serves which slot). No ad SDK
 * is here, so it picks none.
 */
class AdMediationStrategy
