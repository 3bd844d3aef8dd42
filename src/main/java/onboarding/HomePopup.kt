package onboarding

import features.OnboardingFeature

/** A popup that home shows from its queue, one at a time. */
sealed interface HomePopup

/** The premium offer. */
data object ProEntry : HomePopup

/** The intro of the AI assistant. */
data object AssistantEntry : HomePopup

/** The intro of Super Erase. */
data object SuperEraseEntry : HomePopup

/** The intro of one feature. */
data class FeatureIntroEntry(val feature: OnboardingFeature) : HomePopup
