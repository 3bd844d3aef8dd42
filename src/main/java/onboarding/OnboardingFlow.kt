/*
 * Decides at startup which onboarding popup, if any, to add to the view model's queue. It reads
 * flags through the context from AppContextProvider, then consults the view model's saved state,
 * its limited-deal check and its feature state. It stops at the first step that enqueues. Each
 * feature intro writes its flag right after enqueueing, so it is offered once.
 */
package onboarding

import app.util.getBooleanPref
import app.util.getIntPref
import app.util.isFeatureEnabled
import app.util.setBooleanPref
import app.util.setIntPref
import app.util.unboxOrFalse
import features.OnboardingFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.core.AppContextProvider
import app.account.AppConfigProvider

class OnboardingFlow(
    val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    // Shows at most one onboarding popup per launch, checked in priority order.
    override suspend fun invoke(scope: CoroutineScope) {
        val context = AppContextProvider.get()
        val isFirstLaunch = getBooleanPref(context, "first_launch", true)
        if (isFirstLaunch) {
            val shouldOpenPremium = viewModel.savedState.get<Boolean>("bundle_should_open_premium").unboxOrFalse()
            if (shouldOpenPremium && !isFeatureEnabled()) {
                viewModel.enqueuePopup(
                    entry = ProEntry,
                )
            }
            // A first launch always ends here, so no feature intro or limited deal is checked on
            // that launch.
            return
        }

        // This is true only when the limited deal went into the queue. A deal shown inline returns
        // false, and the chain continues.
        if (viewModel.showLimitedDealIfNeeded()) {
            return
        }

        val isAiAssistantShown = getBooleanPref(context, "IS_AI_ASSISTANT_ONBOARDING_SHOWN", false)
        if (!isAiAssistantShown) {
            // If the config lists no service keyed assistant, the flag stays false and this step
            // is checked again on the next launch.
            val aiAssistantFeature = AppConfigProvider.getServices()
                .firstOrNull { it.key == "assistant" }
            if (aiAssistantFeature != null) {
                // The one-second delay can be cancelled along with the view model scope. In that
                // case nothing is enqueued and the flag is not written, so the intro is tried
                // again later.
                delay(1000)
                viewModel.enqueuePopup(
                    entry = AssistantEntry,
                )
                setBooleanPref(context, "IS_AI_ASSISTANT_ONBOARDING_SHOWN", true)
                return
            }
        }

        val isMineBexShown = getBooleanPref(context, "IS_PHOTO_COLLAGE_ONBOARDING_SHOWN", false)
        // Depends on featureState being filled. Without photo_collage there, the step is skipped
        // and the flag stays false.
        if (!isMineBexShown && viewModel.isFeatureEnabled("photo_collage")) {
            delay(1000)
            viewModel.enqueuePopup(
                entry = FeatureIntroEntry(OnboardingFeature.PHOTO_COLLAGE),
            )
            setBooleanPref(context, "IS_PHOTO_COLLAGE_ONBOARDING_SHOWN", true)
            return
        }

        val isAiSkinShown = getBooleanPref(context, "IS_AI_SKIN_ONBOARDING_SHOWN", false)
        if (!isAiSkinShown && viewModel.isFeatureEnabled("ai_skin")) {
            delay(1000)
            viewModel.enqueuePopup(
                entry = FeatureIntroEntry(OnboardingFeature.AI_SKIN),
            )
            setBooleanPref(context, "IS_AI_SKIN_ONBOARDING_SHOWN", true)
            return
        }

        // An int status: 0 means not yet shown, this step sets 1, and dismissPopup moves 1 to 2
        // once the queue empties.
        val videoEnhancerStatus = getIntPref(context, "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS")
        if (videoEnhancerStatus == 0 && viewModel.isFeatureEnabled("enhance_video")) {
            delay(1000)
            viewModel.enqueuePopup(
                entry = FeatureIntroEntry(OnboardingFeature.VIDEO_ENHANCER),
            )
            setIntPref(context, "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS", 1)
            return
        }

        val isSuperEraseShown = getBooleanPref(context, "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)
        // This step has no feature condition, so it is shown on the first launch that reaches it.
        if (!isSuperEraseShown) {
            delay(1000)
            viewModel.enqueuePopup(
                entry = SuperEraseEntry,
            )
            setBooleanPref(context, "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            return
        }

        // The last step repeats the Pro check from the first launch and is reached only when every
        // earlier step was skipped.
        val shouldOpenPremium = viewModel.savedState.get<Boolean>("bundle_should_open_premium").unboxOrFalse()
        if (shouldOpenPremium && !isFeatureEnabled()) {
            viewModel.enqueuePopup(
                entry = ProEntry,
            )
        }
    }
}
