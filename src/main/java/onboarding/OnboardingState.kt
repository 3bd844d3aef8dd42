package onboarding

/**
 * The walkthrough of a [service]: what it shows ([walkthroughData]) and whether it is finished.
 */
data class OnboardingState(
    val service: String? = null,
    val walkthroughData: Any? = null,
    val isFinished: Boolean = false,
)
