/*
 * Shows the subscription plans screen. onCreate reads the launch source and screen mode from the
 * intent, logs analytics, and seeds the view model's ui state with the mode, toggle state,
 * selected service and current subscription before loading plans. The Compose PremiumScreen and a
 * PremiumPlansFragment are both attached to the content view. The activity finishes on the view
 * model's close event, and in popup mode finishing adds a slide-to-bottom transition.
 */
package ixvelio.app.remove.screen.premium

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import app.core.AppContextProvider
import app.subscription.BaseActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.account.AppConfigProvider
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PremiumPlansFragment
import premium.PremiumScreen
import premium.PremiumViewModel
import premium.ScreenMode
import premium.SubscriptionInfo
import ixvelio.app.remove.R
import app.util.getBooleanPref
import app.util.getStringPref
import app.util.isSubscribedBlocking
import app.util.launchInLifecycle
import app.util.unboxOrFalse

class PremiumPlanActivity : BaseActivity() {

    override val viewModel: PremiumViewModel by viewModel()

    override fun finish() {
        super.finish()
        // The transition is overridden right after super.finish(), which is when the exit
        // animation is picked up, and only popup mode slides out.
        if (viewModel.uiState.value.screenMode == ScreenMode.POPUP) {
            this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
        }
    }

    override fun onBackPressed() {
        // Back is handled only when this extra is absent or false. When it is true, the press is
        // consumed and nothing else happens here.
        val isExitToHome = this.intent.getBooleanExtra("should_open_home_screen_after_close", false)
        if (!isExitToHome) {
            super.onBackPressed()
            val params = Bundle()
            Firebase.analytics.logEvent("PREMIUM_PLAN_CLICK_BACK", params)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = this.intent.getStringExtra("source").orEmpty()
        val params = Bundle()
        params.putAll(bundleOf("source" to source))
        Firebase.analytics.logEvent("PREMIUM_PLAN_LAUNCH", params)

        // The integer indexes ScreenMode.entries in declaration order. A missing extra gives 2,
        // and an index outside the entries throws.
        val screenModeIndex = this.intent.getIntExtra("screen_mode", 2)
        val screenMode = ScreenMode.entries[screenModeIndex]

        // Normal mode always starts with the toggle on. Other modes take switchOn from the
        // onboarding plan config only when its showToggle is set, and otherwise stay on. For
        // example, popup mode with showToggle true and switchOn false starts off.
        val isSwitchOn = if (screenMode == ScreenMode.NORMAL) {
            true
        } else if (AppConfigProvider.getOnboardingPlanConfig()?.showToggle.unboxOrFalse()) {
            AppConfigProvider.getOnboardingPlanConfig()?.switchOn.unboxOrFalse()
        } else {
            true
        }
        // An empty or missing preference falls back to remove_object.
        val selectedService = getStringPref(AppContextProvider.get(), "SELECTED_SERVICE").orEmpty()
            .takeIf { it.isNotEmpty() } ?: "remove_object"
        viewModel.uiState.update { state ->
            state.copy(screenMode = screenMode, toggleOn = isSwitchOn, selectedService = selectedService)
        }

        if (screenMode == ScreenMode.POPUP) {
            val params1 = Bundle()
            Firebase.analytics.logEvent("PREMIUM_PLAN_POPUP_SHOW", params1)
        } else if (screenMode == ScreenMode.LIMITED_DEAL) {
            val params1 = Bundle()
            Firebase.analytics.logEvent("LIMITED_DEAL_SCREEN_LAUNCH", params1)
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            PremiumScreen(this@PremiumPlanActivity)
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PremiumPlansFragment()).commit()
        }

        this.launchInLifecycle {
            viewModel.closeEvent.collect {
                this@PremiumPlanActivity.finish()
            }
        }

        // Any later subscriptionInfo change is copied into the ui state as well.
        viewModel.subscriptionInfo.observe(this) { info ->
            viewModel.uiState.update { state -> state.copy(subscription = info) }
        }

        // Only a subscriber's info carries the stored lifetime flag, while both branches take the
        // stored subscription type, or an empty string when it is missing.
        val subscriptionInfo = if (isSubscribedBlocking()) {
            val subscriptionType = getStringPref(AppContextProvider.get(), "SUBSCRIPTION_TYPE") ?: ""
            val isLifetime = getBooleanPref(AppContextProvider.get(), "IS_LIFETIME", false)
            SubscriptionInfo(true, subscriptionType, isLifetime)
        } else {
            val subscriptionType = getStringPref(AppContextProvider.get(), "SUBSCRIPTION_TYPE") ?: ""
            SubscriptionInfo(false, subscriptionType)
        }
        // The observer above also applies this value once the activity is started, and the
        // explicit update below applies it immediately.
        viewModel.subscriptionInfo.value = subscriptionInfo
        viewModel.uiState.update { state ->
            state.copy(subscription = viewModel.subscriptionInfo.value)
        }
        // Plans are loaded last, after the state already holds the mode, toggle and subscription.
        viewModel.loadPlans()
    }

    companion object {
        /** The screen_mode index that the screen takes when the extra is missing. */
        const val DEFAULT_MODE = 2
    }
}
