package onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import ui.ScreenDisposable

/**
 * Both variants make the same call on controller first. The variant only picks which disposable is
 * returned.
 */
class DisposableEffectLambda(
    val controller: J6.a_2,
    val variant: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (variant) {
            0 -> {
                J6.a_2.a(controller, Color.Transparent)
                return OnboardingDisposable()
            }

            else -> {
                J6.a_2.a(controller, Color.Transparent)
                return ScreenDisposable()
            }
        }
    }
}
