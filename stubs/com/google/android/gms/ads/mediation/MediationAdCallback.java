// Stands in for Google Mobile Ads' mediation ad callback (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
