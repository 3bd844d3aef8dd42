// Stands in for the Pangle ads SDK's interstitial ad listener (the SDK is not served here).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
