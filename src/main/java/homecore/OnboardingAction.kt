package homecore

import analytics.Analytics
import ixvelio.app.remove.screen.home.HomeComposeActivity
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/**
 * Builds home's lazily made parts, chosen by [kind]: 0 the analytics, 1 the home view model.
 */
class OnboardingAction(
    val activity: HomeComposeActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Analytics.getInstance()
        1 -> activity.koinViewModel<OnboardingViewModel>()
        else -> null
    }
}
