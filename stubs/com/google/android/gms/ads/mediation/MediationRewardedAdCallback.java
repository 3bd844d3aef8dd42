// Stands in for Google Mobile Ads' rewarded mediation ad callback (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onUserEarnedReward();
}
