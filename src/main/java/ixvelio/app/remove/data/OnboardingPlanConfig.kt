package ixvelio.app.remove.data

/** The ONBOARDING_PLAN_CONFIG config: whether the premium screen shows its toggle and starts it on. */
data class OnboardingPlanConfig(
    val showToggle: Boolean? = null,
    val switchOn: Boolean? = null,
)
