package onboarding

import android.content.Context
import app.account.AppConfigProvider
import app.util.getLimitedDealStartTime
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Home's start: the limited deal's countdown starts on the first launch that offers the deal, and
 * keeps that start from then on.
 */
class StartupTask(
    val viewModel: OnboardingViewModel,
    val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (getLimitedDealStartTime() == 0L && AppConfigProvider.getLimitedDealConfig().isEnabled) {
            IxveLioApplication.setGlobalLong(
                context,
                "START_LIMITED_DEAL_COUNTDOWN_TIME_MILLIS",
                System.currentTimeMillis(),
            )
        }
    }
}
