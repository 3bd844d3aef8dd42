// Stands in for Google Mobile Ads' interstitial mediation ad callback (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback extends MediationAdCallback {}
