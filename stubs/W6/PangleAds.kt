package W6

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback

/*
 * Stand in for the Pangle mediation adapter's ads (not served here) as R8 named them: each keeps
 * the callback of Google Mobile Ads that hears its events.
 */

/** The app-open ad. */
class c_2(@JvmField val e: MediationAppOpenAdCallback?)

/** The interstitial ad. */
class h_2(@JvmField val e: MediationInterstitialAdCallback?)

/** The native ad. */
class k(@JvmField val f: MediationNativeAdCallback?)

/** The rewarded ad. */
class m_2(@JvmField val e: MediationRewardedAdCallback?)
