/*
 * Holds the splash state and the purchase and ad logic that the splash extension functions use.
 * Those functions update isSplashLoading and navigationState, while checkPurchases and
 * showSplashAd supply the purchase sync and the ad decision. Subscription access comes from
 * SubscriptionViewModel.
 */
package app.navigation

import ads.AdsManager
import android.content.Context
import app.account.AccountRepository
import app.account.Analytics
import app.account.AppConfigProvider
import app.account.BillingManager
import app.account.ImageUtils
import app.auth.IxveLioApi
import app.subscription.SubscriptionViewModel
import config.readConfig
import com.android.billingclient.api.Purchase.PurchaseState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.ads.admob.AdsConfig
import ixvelio.app.remove.screen.splash.SplashScreenActivity

@HiltViewModel
class SplashViewModel @Inject constructor(
    bitmapHandler: ImageUtils,
    billingManager: BillingManager,
    @ApplicationContext context: Context,
    api: IxveLioApi,
    internal val imageCache: Analytics,
    internal val adsManager: AdsManager,
    val userRepository: AccountRepository
) : SubscriptionViewModel(bitmapHandler, billingManager, context, api) {

    /**
     * Starts true, so the screen reads as loading before splashFlow runs.
     */
    internal val isSplashLoading = MutableStateFlow(true)
    /**
     * Null means no destination has been chosen yet.
     */
    internal val navigationState = MutableStateFlow<StringResource?>(null)

    suspend fun checkPurchases() {
        // Without a billing connection this returns early, leaving purchase state unsynced.
        if (!getSubscriptionRepository().ensureConnected()) return

        getSubscriptionRepository().loadProducts()

        // Takes only the first emission of purchases and the first PURCHASED entry; a null list or
        // no match gives null, which is passed on.
        val activePurchase = getSubscriptionRepository().purchases.first()?.find { it.purchaseState == PurchaseState.PURCHASED }?.let { it to null }

        syncPurchaseState(activePurchase)
    }

    suspend fun showSplashAd(activity: SplashScreenActivity): Boolean {
        // With ads disabled there is no roll and the result is false.
        if (!AppConfigProvider.isAdsEnabled()) {
            return false
        }
        // If the config cannot be read, the fallback gives a 50 percent chance.
        val adsConfig = AdsConfig::class.java.readConfig("ADS_CONFIG") ?: AdsConfig(50, "inter")
        // The range has 100 values: at 50, rolls 0 to 49 pass, 50%; at 0 the ad never passes; at
        // 100 the ad always passes.
        val randomShowSplashAdPercent = (0 until 100).random()
        if (randomShowSplashAdPercent < adsConfig.showSplashAdPercent) {
            val showInterAdProbability = adsConfig.shouldShowInterAd
            // The method returns true once the roll passes even when ads are not ready and nothing
            // shows, so HomeRoute then gets false.
            if (adsManager.isReady()) {
                if (showInterAdProbability) {
                    adsManager.ads.showInterstitial(activity)
                } else {
                    adsManager.ads.showAppOpen(activity)
                }
            }
            return true
        }
        return false
    }
}
