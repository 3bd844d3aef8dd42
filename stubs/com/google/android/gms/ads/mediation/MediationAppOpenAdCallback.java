// Stands in for Google Mobile Ads' app-open mediation ad callback (play-services-ads is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback extends MediationAdCallback {}
