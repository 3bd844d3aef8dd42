// Stands in for Google Mobile Ads' native mediation ad callback (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {}
