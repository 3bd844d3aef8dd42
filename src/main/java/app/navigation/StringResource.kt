package app.navigation

/** Where the splash goes once it is done: [HomeRoute] or [OnboardingUiState]. */
abstract class StringResource

/** The onboarding screens, before home. */
object OnboardingUiState : StringResource()
