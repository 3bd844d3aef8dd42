/*
 * Drives the splash screen from start to navigation. It marks loading, starts a user-info sync for
 * an already signed-in user, and waits for the purchase check. It then preloads images,
 * initializes ads, decides on a splash ad and publishes the home destination. Every step runs in
 * order on the caller's coroutine, except the launched sync.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.account.AppConfigProvider
import app.core.AppContextProvider
import app.util.getBooleanPref
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.splash.SplashScreenActivity

suspend fun SplashViewModel.splashFlow(activity: SplashScreenActivity) {
    isSplashLoading.update { true }

    // The sync and the auth listener are set up only when a user is already signed in; with no
    // user, both are skipped.
    if (FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).currentUser != null) {
        // Launched in viewModelScope, so the splash does not wait for this network call.
        viewModelScope.launch { userInfoSync() }
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
            .addAuthStateListener(userRepository::onAuthStateChanged)
    }
    // coroutineScope makes this suspend until warmUp finishes, so purchase state is synced before
    // ads and navigation.
    coroutineScope { warmUp() }

    // runCatching swallows any exception from the cache or preload steps, so an image failure
    // never stops the splash.
    runCatching {
        imageCache.start()
        imageCache.finish()
        // Background preloading for Limited Deal
        val limitedDealConfig = AppConfigProvider.getLimitedDealConfig()
        if (limitedDealConfig.isLimitedDealAvailable()) {
            // A null URL is skipped, and each present one is preloaded on its own.
            limitedDealConfig.iamBgUrl?.let { imageCache.preload(it) }
            limitedDealConfig.proPageBgUrl?.let { imageCache.preload(it) }
            limitedDealConfig.bottomBannerUrl?.let { imageCache.preload(it) }
        }
    }

    adsManager.initialize(activity)
    if (adsManager.isReady()) {
        adsManager.appOpenAds.value.release()
        adsManager.interstitialAds.value.release()
        adsManager.rewardedAds.value.release()
    }
    if (adsManager.isReady()) {
        adsManager.consentManager.release()
    }

    val app = IxveLioApplication.instance
    val isOnboardingCompleted = getBooleanPref(AppContextProvider.get(), "IS_ONBOARDING_SHOWN", false)

    // The onboarding branch is switched off and never runs.
    if (false) {
        isSplashLoading.update { false }
        navigationState.update { OnboardingUiState }
        return
    }

    // Ads are initialized above before this call, because showSplashAd only shows an ad when
    // adsManager.isReady() is true.
    val showAd = showSplashAd(activity)

    isSplashLoading.update { false }
    // HomeRoute receives true only when no splash ad was chosen.
    navigationState.update { HomeRoute(!showAd) }
}
