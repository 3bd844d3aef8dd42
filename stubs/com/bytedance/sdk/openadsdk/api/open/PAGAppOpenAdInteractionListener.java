// Stands in for the Pangle ads SDK's app-open ad listener (the SDK is not served here).
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
