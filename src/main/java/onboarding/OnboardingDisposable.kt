package onboarding

import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of the onboarding content's system-bars effect: nothing is undone on dispose.
 */
class OnboardingDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
