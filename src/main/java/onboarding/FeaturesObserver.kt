package onboarding

import app.account.AppConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import services.ServiceTier

/**
 * Publishes home's features from the services config: the first tier is the main group, every
 * other service the more group, each in config order. It runs without suspending, so the state
 * holds them before the onboarding flow reads it.
 */
class FeaturesObserver(
    val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (main, more) = AppConfigProvider.getServices().partition { it.section == ServiceTier.TIER1 }
        viewModel.featureState.update { it.copy(mainFeatures = main, moreFeatures = more) }
    }
}
