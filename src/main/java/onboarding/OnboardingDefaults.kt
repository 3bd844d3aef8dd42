package onboarding

import androidx.compose.runtime.Composer

/** The content AppTheme.ThemedContent themes: the onboarding screen under transparent system bars. */
object OnboardingDefaults {
    @JvmField
    val content: (Composer, Int) -> Unit = { composer, changed -> OnboardingComposables.systemBarsContent(composer, changed) }
}
